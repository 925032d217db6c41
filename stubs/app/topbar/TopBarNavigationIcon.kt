// Stand-in for Stripe's top bar navigation icon: a button with the state's icon that hides the
// keyboard before it calls back.
package app.topbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.sheet.ListState

@Composable
fun TopBarNavigationIcon(
    isEnabled: Boolean,
    keyboardController: SoftwareKeyboardController?,
    onClick: () -> Unit,
    state: ListState,
    tint: Color,
) {
    IconButton(enabled = isEnabled, onClick = {
        keyboardController?.hide()
        onClick()
    }) {
        Icon(painterResource(state.icon), stringResource(state.contentDescription), tint = tint)
    }
}

package app.events.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import X0.y_2

@Composable
fun PlayerRowContent (v: Int, player: OrganizationUiState) {
    // A v of 0 shows the name over the "@"-prefixed handle; any other value shows a divider
    // followed by the details text.
    if (v == 0) {
        Row {
            Column {
                Text(text = player.name, modifier = Modifier.padding(bottom = 3.dp), fontSize = 22.sp)
                Text(text = "@" + player.handle, fontSize = 17.sp, fontWeight = y_2.r)
            }
            // The weighted spacer fills the rest of the row, so the name column stays at the
            // start.
            Spacer(Modifier.weight(1f, true))
        }
    } else {
        BottomSheetContent(
            modifier = Modifier
                .padding(bottom = 6.dp)
        )
        Text(text = player.details, fontSize = 17.sp)
    }
}

// Stand-in for Stripe's payment sheet top bar title: the test mode label when the state asks for it.
package app.titles

import androidx.compose.runtime.Composable
import app.dispatch.TestModeBanner
import app.sheet.ListState

@Composable
fun TopBarTitle(state: ListState) {
    if (state.showTestModeLabel) TestModeBanner()
}

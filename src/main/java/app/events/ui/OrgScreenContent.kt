/*
 * Supplies two ready-made composable lambdas: one draws plain content, and the other draws the
 * events screen for a fixed sample organization with empty image, admin and menu lists.
 */
package app.events.ui

import androidx.compose.runtime.Composable
import app.events.ui.IgnoreLambda.IGNORE_FRAGMENT
import app.events.ui.IgnoreLambda.IGNORE_VIEW
import app.forms.EventsScreen
import app.games.state.ListHelperState
import io.ktor.utils.io.internal.PlainContent

object OrgScreenContent {

    val PLAIN : @Composable () -> Unit = {
        PlainContent()
    }

    /**
     * Both callbacks passed here are the no-op lambdas, so interactions in this sample trigger
     * nothing.
     */
    val SAMPLE_ORG : @Composable () -> Unit = {
        EventsScreen(
            OrganizationUiState(
                imagePaths = listOf(),
                name = "Lakeside Club",
                handle = "lakeside",
                numFollowers = 10223,
                adminPaths = listOf(),
                details = "Tournaments, lessons, and more!",
                menuOptions = listOf()
            ),
            ListHelperState(),
            IGNORE_VIEW,
            IGNORE_FRAGMENT,
        )
    }

}

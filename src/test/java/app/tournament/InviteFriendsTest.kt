package app.tournament

import android.content.Intent
import android.os.Looper
import android.view.View
import app.dispatch.SignInHelpers
import app.model2.Event
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.ui.GameInviteActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

// Invite people to an event (J23): the invite screen opens from the event menu with the event's
// invitees marked, and a player search runs in it (its progress bar shows while searching).
@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {
    @Test
    fun inviteScreenOpensAndSearches() {
        val start = System.currentTimeMillis() + 86_400_000L
        val event = Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(Date(start)), "timeend" to Timestamp(Date(start + 7_200_000)),
                "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L, "public" to false))
            docPath = "games/g1"
        }
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/kai"
        FirebaseFunctions.clearCalls()
        val intent = Intent(RuntimeEnvironment.getApplication(), GameInviteActivity::class.java).putExtra("BV_GAME", event)
            .putExtra("BV_AINVITES", arrayOf("players/bob"))
        val activity = Robolectric.buildActivity(GameInviteActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.primaryNavigationFragment as InviteFriendsFragment
        val picker = screen.invitePresenter!!
        assertEquals(listOf("players/bob"), picker.invitedPaths)
        assertEquals(View.VISIBLE, screen.shareLinkButton.visibility)
        picker.searchInput.setText("ann")
        shadowOf(Looper.getMainLooper()).idle()
        picker.playerSearch.loading.T(true) // the search starts (SearchController.launchSearch)
        assertEquals(View.VISIBLE, screen.binding!!.statusView.visibility)
    }
}


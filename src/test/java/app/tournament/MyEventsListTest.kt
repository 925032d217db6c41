package app.tournament

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.SignInHelpers
import app.jalrivik.BeachDataCache
import app.model2.Event
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

// My Events list (J12): the upcoming tab lists the games of the player's gamelist that have not
// ended, earliest first; a foreground check within 15 minutes does not load again.
@RunWith(RobolectricTestRunner::class)
class MyEventsListTest {
    private fun game(id: String, startsInMs: Long) {
        val now = System.currentTimeMillis()
        FirebaseFirestore.getInstance().collection("games").document(id).set(mapOf(
            "timestart" to Timestamp(Date(now + startsInMs)), "timeend" to Timestamp(Date(now + startsInMs + 3_600_000)),
            "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
            "public" to true, "title" to id))
    }

    @Test
    fun upcomingTabListsTheGamelistsComingGamesEarliestFirst() {
        game("late", 3 * 86_400_000L)
        game("soon", 86_400_000L)
        game("past", -3 * 86_400_000L)
        val players = FirebaseFirestore.getInstance().collection("players")
        players.document("kai").set(mapOf("gamelist" to listOf("games/late", "games/soon", "games/past")))
        BeachDataCache.reset()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/kai"
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = GameListFragment2()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("games/soon", "games/late"), list.games.map { (it.game as Event).docPath })
        assertEquals(2, list.getGameTable().adapter!!.itemCount)

        players.document("kai").set(mapOf("gamelist" to listOf("games/soon")))
        list.onForegroundRefresh()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("games/soon", "games/late"), list.games.map { (it.game as Event).docPath })
    }
}

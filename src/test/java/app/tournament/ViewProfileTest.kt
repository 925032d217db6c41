package app.tournament

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.Timestamp
import org.robolectric.RuntimeEnvironment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

// View a player profile (J34): another player's profile shows the name, username, games played and
// the count of players they have played with, and its menu offers the player actions for a connection.
@RunWith(RobolectricTestRunner::class)
class ViewProfileTest {
    @Test
    fun anotherPlayersProfileShowsTheirDataAndActions() {
        // The photo store is reached through the default app (the store itself is in memory).
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").build())
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        // Screens left from earlier tests hear the sign-in and set their own session path first.
        shadowOf(Looper.getMainLooper()).idle()
        SignInHelpers.userDocPath = "players/kai"
        val db = FirebaseFirestore.getInstance().apply { clearAll() }
        db.document("players/bob").set(mapOf("name" to "Bob Sand", "username" to "bob", "gamesPlayed" to 12L))
        db.document("players/bob/connections/ann").set(mapOf("numGamesPlayedTogether" to 3L))
        db.document("players/bob/connections/cal").set(mapOf("numGamesPlayedTogether" to 0L))
        db.document("players/kai/connections/bob").set(mapOf("lastConnectTime" to Timestamp(Date())))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val profile = ProfileFragment().apply { arguments = bundleOf("BV_PPFVIEW" to "players/bob") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        activity.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, androidx.appcompat.view.menu.MenuBuilder(activity))
        shadowOf(Looper.getMainLooper()).idle()

        val b = profile.binding
        assertEquals("Bob Sand", b.name.text.toString())
        assertEquals("@bob", b.username.text.toString())
        assertEquals("12", b.gamesPlayed.text.toString())
        assertEquals("GAMES PLAYED", b.gamesMsg.text.toString())
        assertEquals("1", b.connections.text.toString())
        assertEquals(View.VISIBLE, b.addButton.visibility)
        val menu = profile.menu!!
        assertEquals(listOf("Remove from Connections", "Send Message", "Mute/Block...", "Report..."),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }
}

package app.tournament

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.jalrivik.AgPlayerHitModel
import app.model2.PlayerProfile
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.Timestamp
import org.robolectric.RuntimeEnvironment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

// Connections (J36): the list shows the player's connections; a searched player who is not a
// connection is added through connections-addRemoveConnection; a connected profile's menu removes one.
@RunWith(RobolectricTestRunner::class)
class AddRemoveConnectionTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun signedInWithAnn(): FirebaseFirestore {
        // The photo store is reached through the default app (the store itself is in memory).
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").build())
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        // Screens left from earlier tests hear the sign-in and set their own session path first.
        shadowOf(Looper.getMainLooper()).idle()
        SignInHelpers.userDocPath = "players/kai"
        FirebaseFunctions.clearCalls()
        return FirebaseFirestore.getInstance().apply {
            clearAll()
            document("players/ann").set(mapOf("name" to "Ann Lee", "username" to "ann"))
            document("players/kai/connections/ann").set(mapOf("lastConnectTime" to Timestamp(Date())))
        }
    }

    @Test
    fun aSearchedPlayerIsAddedFromTheConnectionsList() {
        signedInWithAnn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val me = PlayerProfile().apply { path = "players/kai"; username = "kai"; connectionCount = 1 }
        val list = ConnectionsFragment().apply { arguments = bundleOf("BV_PLYR" to me) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        idle()
        assertEquals(listOf("players/ann"), list.allConnections.map { it.player.path })

        list.searchView.setQuery("zed", false)
        list.onSearchHits(listOf(AgPlayerHitModel("Zed Ko", "zed", "zed")))
        idle()
        val rows = list.connectionsTableRecyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        val zed = rows.findViewHolderForAdapterPosition(3) as PlayerViewHolder5
        assertEquals("Zed Ko", zed.nameText.text.toString())
        assertEquals(View.VISIBLE, zed.icon.visibility)
        zed.icon.performClick()
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("connections-addRemoveConnection", call.name)
        assertEquals(mapOf("otherPlayerPath" to "players/zed", "playerPath" to "players/kai", "connect" to true), call.data)
    }

    @Test
    fun aConnectedProfilesMenuRemovesTheConnection() {
        signedInWithAnn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val profile = ProfileFragment().apply { arguments = bundleOf("BV_PPFVIEW" to "players/ann") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        activity.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, androidx.appcompat.view.menu.MenuBuilder(activity))
        idle()
        val menu = profile.menu!!
        val remove = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == "Remove from Connections" }
        (remove as androidx.appcompat.view.menu.MenuItemImpl).invoke()
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("connections-addRemoveConnection", call.name)
        assertEquals(mapOf("otherPlayerPath" to "players/ann", "playerPath" to "players/kai", "connect" to false), call.data)
    }
}

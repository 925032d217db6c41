/*
 * Drives the main screens through MainScreens helpers to check that each place offering to add or
 * remove a connection makes one call to connections-addRemoveConnection. seed signs in and writes
 * players, one existing connection and one conversation whose other member is not a connection.
 * Each test navigates, then clears the recorded calls just before the tap so only that call
 * remains. It then checks the name and data: the other player's path, the signed-in player's path,
 * and connect, true to add and false to remove.
 */
package app.tournament

import app.searchclient.SearchIndex
import app.tournament.MainScreens.idle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.R
import com.kg.torvevik.ViewTaps
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

// Connections (J36): a connection's profile (Profile tab, connections) removes the connection, a
// conversation member who is not one (DMs, thread members) is added, and so is a player found by the
// connections search (the add button of a NOT CONNECTED row), all through
// connections-addRemoveConnection.
@RunWith(RobolectricTestRunner::class)
class AddRemoveConnectionTest {
    /**
     * The signed-in player's path from MainScreens.signIn, used in seeded paths and in the
     * expected call data.
     */
    private lateinit var me: String

    @Before
    fun seed() {
        // The photo store is reached through the default app (the store itself is in memory).
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").build())
        // The player document lists conversations/c1, the conversation seeded below, for the DM
        // inbox to show.
        me = MainScreens.signIn(mapOf("conversations" to listOf("conversations/c1")))
        FirebaseFirestore.getInstance().apply {
            document("players/ann").set(mapOf("name" to "Ann Lee", "username" to "ann"))
            document("players/zed").set(mapOf("name" to "Zed Ko", "username" to "zed"))
            // Makes the first seeded player an existing connection, so that profile offers
            // removal.
            document("$me/connections/ann").set(mapOf("lastConnectTime" to Timestamp(Date())))
            // The second seeded player shares the conversation but is not a connection, so that
            // profile offers adding.
            document("conversations/c1").set(mapOf("playerPaths" to listOf(me, "players/zed"), "lastMessageTime" to Timestamp(Date()), "creator" to "players/zed"))
        }
    }

    @Test
    fun aConnectionsProfileMenuRemovesTheConnection() {
        val controller = MainScreens.start()
        val activity = controller.get()
        ViewProfileTest.openConnectionsProfile(activity, "Ann Lee")
        FirebaseFunctions.clearCalls()
        MainScreens.tapMenu(activity, "Remove from Connections")
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("connections-addRemoveConnection", call.name)
        assertEquals(mapOf("otherPlayerPath" to "players/ann", "playerPath" to me, "connect" to false), call.data)
        controller.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aSearchedPlayerIsAddedFromTheirSearchRow() {
        SearchIndex.put("allusers", "eve", mapOf("name" to "Eve Moss", "username" to "evem"))
        val controller = MainScreens.start()
        val activity = controller.get()
        activity.bottomNavigationView.selectedItemId = R.id.menu_myprof
        idle()
        (MainScreens.shown(activity) as ProfileFragment).binding.changeLog.performClick()
        idle()
        val connections = MainScreens.shown(activity) as ConnectionsFragment
        connections.searchView.setQuery("eve", false)
        val until = System.currentTimeMillis() + 5000
        // The search completes later, so the loop sleeps and advances the looper 50 ms at a time
        // until extraPlayers fills or five seconds pass.
        while (connections.extraPlayers.isEmpty() && System.currentTimeMillis() < until) { Thread.sleep(20); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
        idle()
        val list = connections.connectionsTableRecyclerView
        // runCatching turns a failed ViewTaps.find into a non-match, so single() picks the one row
        // showing the name.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { ViewTaps.runCatching { find(it, "Eve Moss") }.isSuccess }
        ViewTaps.assertOnScreen(row.findViewById(R.id.icon))
        FirebaseFunctions.clearCalls()
        ViewTaps.tapImage(row, "Add to Connections")
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("connections-addRemoveConnection", call.name)
        // The other player's path is built from the index key under players/.
        assertEquals(mapOf("otherPlayerPath" to "players/eve", "playerPath" to me, "connect" to true), call.data)
        // The index entry is removed so later tests do not find it.
        SearchIndex.remove("allusers", "eve")
        controller.pause().stop().destroy()
    }

    @Test
    fun aConversationMemberIsAddedFromTheirProfile() {
        val controller = MainScreens.start()
        val activity = controller.get()
        val inbox = MainScreens.openDms(activity)
        idle()
        // Row 0 is conversations/c1, the only seeded conversation.
        MainScreens.row(inbox.getGameTable(), 0).itemView.performClick()
        idle()
        (MainScreens.shown(activity) as ConversationFragment).profilePicsContainer.performClick()
        idle()
        val members = MainScreens.shown(activity) as MemberListFragment
        MainScreens.rowWith(members.tableView, "Zed Ko").itemView.performClick()
        idle()
        // Confirms the opened profile is the member's before its menu is used.
        assertEquals("players/zed", (MainScreens.shown(activity) as ProfileFragment).playerPath)
        FirebaseFunctions.clearCalls()
        MainScreens.tapMenu(activity, "Add to Connections")
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("connections-addRemoveConnection", call.name)
        assertEquals(mapOf("otherPlayerPath" to "players/zed", "playerPath" to me, "connect" to true), call.data)
        controller.pause().stop().destroy()
    }
}

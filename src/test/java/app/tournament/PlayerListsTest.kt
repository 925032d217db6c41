/*
 * Before each test, openLists seeds four players as connections of the signed-in player plus two
 * lists, starts the main activity, opens the Profile tab and taps its userSettings view to reach
 * My Lists; close destroys the controller afterwards. Tests check the recorded function calls, and
 * where the screen should then show a server change they write that document themselves before the
 * reply arrives. Results from started activities are handed back by hand through receiveResult.
 * swipeCallback reaches the ItemTouchHelper's private callback by reflection so a swipe can be
 * sent without touch events.
 */
package app.tournament

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.jalrivik.PlayerViewHolder
import app.tournament.MainScreens.idle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.MainActivity
import com.kg.torvevik.ui.AddPlayersToListActivity
import com.kg.torvevik.ui.SelectPlayersActivity
import com.kg.torvevik.ui.SharePlayerListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Date

// Player lists (J38), from the Profile tab's lists button: "Create List" sends the typed name to
// playerlists-addOrEditList and My Lists is read again, also after a list's screen was left; a list's screen adds two picked connections (Add Players), removes a
// swiped member, renames the list (Rename) and shares it (Share, Share With...) with two picked
// players through playerlists-sharePlayerList.
@RunWith(RobolectricTestRunner::class)
class PlayerListsTest {
    private lateinit var me: String
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so every use reads the controller set in openLists.
     */
    private val activity get() = controller.get()

    @Before
    fun openLists() {
        // Player photos are read through the default app (the store itself is in memory).
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            // FirebaseApp refuses a second default app in the same process, so one is created only
            // if none exists.
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").build())
        me = MainScreens.signIn()
        FirebaseFirestore.getInstance().apply {
            for ((id, name) in listOf("ann" to "Ann Lee", "bob" to "Bob Sand", "cal" to "Cal Ray", "dee" to "Dee Fox")) {
                document("players/$id").set(mapOf("name" to name, "username" to id))
                // Each of the four players is seeded as a connection, which is where the Add
                // Players picker finds Bob and Cal.
                document("$me/connections/$id").set(mapOf("lastConnectTime" to Timestamp(Date())))
            }
            // l1 starts with ann and dee, l2 empty. The expected order beach, Sunday agrees with
            // uppername; raw names would put "Sunday" first, since 'S' sorts before 'b'.
            document("$me/playerlists/l1").set(mapOf("name" to "Sunday", "uppername" to "SUNDAY", "playerPaths" to listOf("players/ann", "players/dee")))
            document("$me/playerlists/l2").set(mapOf("name" to "beach", "uppername" to "BEACH", "playerPaths" to emptyList<String>()))
        }
        controller = MainScreens.start()
        // Selecting the Profile tab and idling lets its fragment show before userSettings is
        // tapped.
        activity.bottomNavigationView.selectedItemId = com.kg.torvevik.R.id.menu_myprof
        idle()
        (MainScreens.shown(activity) as ProfileFragment).binding.userSettings.performClick()
        idle()
    }

    @org.junit.After
    fun close() { controller.pause().stop().destroy() }

    @Test
    fun aNewListIsCreatedFromTheListsScreen() {
        val lists = MainScreens.shown(activity) as MyPlayerListsFragment
        assertEquals(listOf("beach", "Sunday"), lists.lists.map { it.name })
        // A list's screen opened and left first does not take My Lists' dialog results.
        MainScreens.rowWith(lists.getRecyclerView(), "Sunday").itemView.performClick()
        idle()
        activity.onBackPressed()
        idle()
        MainScreens.tapMenu(activity, "Create List")
        val dialog = activity.supportFragmentManager.findFragmentByTag("create_new_list_frag") as EditPlayerListDialog
        // The padded input must arrive trimmed as "Tuesday group" in the call data.
        dialog.listNameInput.setText(" Tuesday group ")
        // The list the server writes for the call.
        FirebaseFirestore.getInstance().document("$me/playerlists/l3").set(mapOf("name" to "Tuesday group",
            "uppername" to "TUESDAY GROUP", "playerPaths" to emptyList<String>()))
        dialog.createButton.performClick()
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("playerlists-addOrEditList", call.name)
        assertEquals(mapOf("playerPath" to me, "name" to "Tuesday group"), call.data)
        assertNull(activity.supportFragmentManager.findFragmentByTag("create_new_list_frag"))
        assertEquals(listOf("beach", "Sunday", "Tuesday group"), lists.lists.map { it.name })
        // After a list is created, a row still opens its own list's screen.
        MainScreens.rowWith(lists.getRecyclerView(), "beach").itemView.performClick()
        idle()
        assertEquals("beach", (MainScreens.shown(activity) as ManagePlayerListFragment).nameView().text.toString())
    }

    @Test
    fun aListGetsPlayersLosesASwipedOneIsRenamedAndShared() {
        val lists = MainScreens.shown(activity) as MyPlayerListsFragment
        MainScreens.rowWith(lists.getRecyclerView(), "Sunday").itemView.performClick()
        idle()
        val list = MainScreens.shown(activity) as ManagePlayerListFragment

        MainScreens.tapMenu(activity, "Add Players")
        val add = MainScreens.started(activity, AddPlayersToListActivity::class.java)
        val picker = (add.supportFragmentManager.primaryNavigationFragment as AddPlayersFragment).invitePresenter!!
        // Rows are clicked in this order, and playersToAdd is expected in the same order.
        for (name in listOf("Bob Sand", "Cal Ray")) (MainScreens.rowWith(picker.recyclerView, name) as PlayerViewHolder).itemView.performClick()
        MainScreens.tapMenu(add, "Done")
        val added = FirebaseFunctions.getCalls().single()
        assertEquals("playerlists-addPlayersToList", added.name)
        assertEquals(mapOf("playerPath" to me, "listPath" to "$me/playerlists/l1", "playersToAdd" to listOf("players/bob", "players/cal")), added.data)
        // The server's write; on the result the list is read again and My Lists reads its new count.
        FirebaseFirestore.getInstance().document("$me/playerlists/l1").set(mapOf("name" to "Sunday", "uppername" to "SUNDAY",
            "playerPaths" to listOf("players/ann", "players/dee", "players/bob", "players/cal")))
        // Delivers the add screen's result code and data to the main activity, which then reads l1
        // again and gets four paths.
        shadowOf(activity).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        idle()
        assertEquals("4 players", list.requireCountView().text.toString())
        assertEquals(4, lists.lists.single { it.name == "Sunday" }.count)

        // The swipe gesture ends in the list's swipe callback for the row.
        FirebaseFunctions.clearCalls()
        val rows = list.playerListView
        val dee = MainScreens.rowWith(rows, "Dee Fox")
        // LEFT is passed as the swipe direction; the call must name dee's path as playerToRemove.
        swipeCallback(rows).onSwiped(dee, ItemTouchHelper.LEFT)
        idle()
        val removed = FirebaseFunctions.getCalls().single()
        assertEquals("playerlists-removePlayerFromList", removed.name)
        assertEquals(mapOf("playerPath" to me, "listPath" to "$me/playerlists/l1", "playerToRemove" to "players/dee"), removed.data)
        // A "plist_remove" dialog may be shown after the removal; it is dismissed if present so
        // the next menu tap reaches the list screen.
        activity.supportFragmentManager.findFragmentByTag("plist_remove")?.let { (it as MessageDialogFragment).dismiss() }
        idle()

        FirebaseFunctions.clearCalls()
        MainScreens.tapMenu(activity, "Rename")
        // The rename dialog is held by the list screen's child fragment manager, while the create
        // dialog sits in the activity's manager.
        val rename = list.childFragmentManager.findFragmentByTag("create_new_list_frag") as EditPlayerListDialog
        assertEquals("Sunday", rename.listNameInput.text.toString())
        rename.listNameInput.setText("Sunday crew")
        rename.createButton.performClick()
        idle()
        val renamed = FirebaseFunctions.getCalls().single()
        // Unlike the create call, the rename carries existingListPath, and the screen's title
        // takes the new name.
        assertEquals(mapOf("playerPath" to me, "name" to "Sunday crew", "existingListPath" to "$me/playerlists/l1"), renamed.data)
        assertEquals("Sunday crew", list.nameView().text.toString())

        FirebaseFunctions.clearCalls()
        MainScreens.tapMenu(activity, "Share")
        // recreate() runs the share screen through one configuration change before it is checked.
        val share = org.robolectric.Robolectric.buildActivity(SharePlayerListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().recreate().get() // turned once
        idle()
        // The list in the share screen's extra already carries the new name.
        assertEquals("Sunday crew", share.intent.getParcelableExtra<app.model2.PlayerList>("BV_PLYR_LIST")!!.name)
        // Share With... opens the player picker; the two picked players get the list.
        MainScreens.tapMenu(share, "Share With...")
        val request = shadowOf(share).nextStartedActivityForResult
        assertEquals(SelectPlayersActivity::class.java.name, request.intent.component!!.className)
        val select = org.robolectric.Robolectric.buildActivity(SelectPlayersActivity::class.java, request.intent).setup().get()
        idle()
        val chooser = (select.supportFragmentManager.primaryNavigationFragment as RecurringInviteesFragment).invitePresenter!!
        for (name in listOf("Ann Lee", "Cal Ray")) MainScreens.rowWith(chooser.recyclerView, name).itemView.performClick()
        MainScreens.tapMenu(select, "Confirm")
        // The picker's result intent is handed back with RESULT_OK, which makes the share screen
        // send the call.
        shadowOf(share).receiveResult(request.intent, android.app.Activity.RESULT_OK, shadowOf(select).resultIntent)
        idle()
        val shared = FirebaseFunctions.getCalls().single()
        assertEquals("playerlists-sharePlayerList", shared.name)
        // sharedWith follows the order in which Ann and Cal were clicked.
        assertEquals(mapOf("playerPath" to me, "listPath" to "$me/playerlists/l1", "sharedWith" to listOf("players/ann", "players/cal")), shared.data)
    }

    private fun swipeCallback(rows: RecyclerView): ItemTouchHelper.Callback {
        // ItemTouchHelper attaches itself as an item decoration, so single() also checks that the
        // list has exactly one.
        val helper = (0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.single { it is ItemTouchHelper }
        // mCallback is private, so reflection reads it; the test then calls onSwiped on the
        // returned callback directly.
        return ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
    }
}

package app.tournament

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import app.model2.PlayerProfile
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// Manage event members (J25): the event screen's player count opens the roster, which lists every
// attendee; on a player's row of a full event the organizer (offered no Join Waitlist) makes them
// co-organizer (gamecreateedit-makeOrRemoveAdminPrivileges), after which the reloaded roster still
// knows every attendee, and removes them keeping them invited (leaveGame with overridePlayerPath). With three
// or more tabs the tabs are picked from a drop-down, and the menu's Adjust Waitlist opens the
// waitlist's list, where a dragged row and Done send the new order
// (eventmgmt-submitNewWaitlist).
@RunWith(RobolectricTestRunner::class)
class ManageRosterTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private lateinit var roster: GameAttendeesFragment

    /** Opens the roster from the event screen's player count and taps the action on ann's row. */
    private fun openAnnOnRoster(): Pair<String, AttendeeRemoveFragment> {
        lateinit var me: String
        val (activity, details) = openEventDetails(started) { path ->
            me = path
            val db = FirebaseFirestore.getInstance()
            for (p in listOf(path, "players/ann", "players/bob")) {
                if (p != path) db.document(p).set(mapOf("username" to p.substringAfter('/')))
                db.document("games/g1/attendees/" + p.substringAfter('/')).set(mapOf("player" to p, "ball" to true))
            }
            // The co-organizer button shows for a signed-in user the event counts as invited. The
            // event is full and has a waitlist.
            mapOf("attendeePaths" to listOf(path, "players/ann", "players/bob"), "invitees" to listOf(path),
                "maxPlayerCount" to 3L, "confirmedPlayerCount" to 3L, "waitlistOn" to true)
        }
        details.binding!!.countText.performClick()
        idle()
        roster = activity.supportFragmentManager.primaryNavigationFragment as GameAttendeesFragment
        val table = roster.tableView
        val players = roster.getSelectedTabState().players.map { (it as PlayerProfile).path }
        assertEquals(setOf(me, "players/ann", "players/bob"), players.toSet())
        assertEquals(setOf(me, "players/ann", "players/bob"), roster.attendeesById.keys)

        // The roster's ListAdapter diffs each new list on a background thread.
        repeat(100) { if (table.adapter!!.itemCount < 3) { Thread.sleep(20); idle() } }
        assertEquals(List(3) { RosterAdapterBase.ItemKind.PLAYER }, (table.adapter as RosterAdapter).currentList.map { it.kind })
        // The row as the list binds it (the test's list is not attached to a window).
        val adapter = table.adapter as RosterAdapter
        val position = players.indexOf("players/ann")
        val row = adapter.createViewHolder(table, adapter.getItemViewType(position)) as AttendeeViewHolder
        adapter.bindViewHolder(row, position)
        row.playerView.editBufferImg.performClick()
        idle()
        return me to roster.parentFragmentManager.findFragmentByTag("bring_edit") as AttendeeRemoveFragment
    }

    @Test
    fun moreTabsOpenFromTheDropDownAndAdjustWaitlistOpensTheList() {
        val (activity, details) = openEventDetails(started) { me ->
            for (p in listOf("dee", "wes", "zoe")) FirebaseFirestore.getInstance().document("players/$p").set(mapOf("username" to p))
            mapOf("declinees" to listOf("players/dee"), "waitlistOn" to true, "waitlist" to listOf("players/wes", "players/zoe"), "invitees" to listOf(me))
        }
        details.binding!!.countText.performClick()
        idle()
        val roster = activity.supportFragmentManager.primaryNavigationFragment as GameAttendeesFragment
        assertEquals(View.VISIBLE, roster.playerTypeInput.visibility)
        val tabs = roster.playerTypeInput.editText as AutoCompleteTextView
        tabs.showDropDown()
        idle()
        tabs.listSelection = roster.tabs.indexOf(RosterMode.DECLINED)
        tabs.performCompletion()
        idle()
        assertEquals(RosterMode.DECLINED, roster.getSelectedTabState().playerType)
        assertEquals(listOf("players/dee"), roster.getSelectedTabState().players.map { (it as PlayerProfile).path })

        activity.tapEventMenu("Adjust Waitlist")
        val waitlist = activity.supportFragmentManager.primaryNavigationFragment as ReorderableListFragment
        assertEquals(listOf("players/wes", "players/zoe"), waitlist.itemIds)
        // zoe is dragged above wes (the list's drag callback), then Done sends the new order.
        val list = MainScreens.laidOut(waitlist.tableView)
        ReorderItemTouchCallback(waitlist, activity, 1).onMove(list, MainScreens.row(list, 1), MainScreens.row(list, 0))
        MainScreens.tapMenu(activity, "Done")
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("eventmgmt-submitNewWaitlist", call.name)
        assertEquals(listOf("players/zoe", "players/wes"), (call.data as Map<*, *>)["newWaitlist"])
    }

    @Test
    fun organizerMakesAnAttendeeCoOrganizerAndRemovesThem() {
        val (me, first) = openAnnOnRoster()
        // Editing a playing player's attendance offers no Join Waitlist, which sends nothing.
        assertEquals(View.GONE, first.binding!!.doneButton.visibility)
        val admin = first.getMakeAdminButton()
        assertEquals(View.VISIBLE, admin.visibility)
        admin.performClick()
        idle()
        val grant = FirebaseFunctions.getCalls().single()
        assertEquals("gamecreateedit-makeOrRemoveAdminPrivileges", grant.name)
        assertEquals(mapOf("gamePath" to "games/g1", "playerPath" to me, "otherPlayerPath" to "players/ann", "makeAdmin" to true),
            (grant.data as Map<*, *>).filterKeys { it != "changerUsername" })
        // The roster reloads after the action and its rows keep their attendees (and action buttons).
        assertEquals(setOf(me, "players/ann", "players/bob"), roster.attendeesById.keys)

        FirebaseFunctions.clearCalls()
        val dialog = openAnnOnRoster().second
        dialog.removePlayerButton.performClick()
        dialog.binding!!.secondSwitch.isChecked = true
        dialog.binding!!.saveButton.performClick()
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("leaveGame", call.name)
        val data = call.data as Map<*, *>
        assertEquals(listOf("games/g1", me, "players/ann", true),
            listOf(data["gamePath"], data["playerPath"], data["overridePlayerPath"], data["toInvitee"]))
    }
}

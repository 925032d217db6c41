/*
 * Checks the event menu's leave and decline actions, and which items the menu hides once the event
 * has started. Each test builds bob's event g1 through openEventDetails with kai either attending,
 * invited or late. It then taps a menu item via tapEventMenu and drives the confirmation dialog
 * found by tag, checking the one FirebaseFunctions call. The last test builds the options menu
 * directly and reads its titles. Started activities are collected and destroyed after each test.
 */
package app.tournament

import android.os.Looper
import android.view.Window
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import com.google.firebase.Timestamp
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Date

// Leave an event and decline an invite (J22), from My Games → bob's event → menu: Leave asks, with
// the stay-invited switch, and its button calls leaveGame with the event, the player and that
// switch; Decline Invite asks and its button calls declineInvite for the event. Once the event has
// started, the menu offers neither Leave nor Invite (J23), as it offers no Edit My Attendance.
@RunWith(RobolectricTestRunner::class)
class LeaveGameTest {
    /**
     * Filled by openEventDetails, then destroyed in order after each test.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    /**
     * Runs posted main-looper tasks so the dialog's call is recorded before the assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun leaveAsksAndCallsLeaveGameStayingInvited() {
        lateinit var me: String
        val (activity, details) = openEventDetails(started) { path -> me = path
            // kai is among the attendees, so the menu offers Leave.
            mapOf("admin" to "players/bob", "attendeePaths" to listOf("players/bob", path)) }
        activity.tapEventMenu("Leave")
        val dialog = details.parentFragmentManager.findFragmentByTag("game_leave") as LeaveGameDialogFragment
        val view = dialog.requireView()
        assertEquals("Are you sure you want to leave this event?", view.findViewById<TextView>(R.id.leaveMessage).text.toString())
        val stay = view.findViewById<Switch>(R.id.bivalve_shio)
        assertEquals(listOf("Stay invited", "Leave Event"), listOf(stay.text.toString(), dialog.confirmButton.text.toString()))
        // Turns the switch on, so toInvitee is true in the call.
        stay.performClick()
        dialog.confirmButton.performClick()
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("leaveGame", call.name)
        assertEquals(mapOf("gamePath" to "games/g1", "playerPath" to me, "toInvitee" to true), call.data)
    }

    @Test
    fun declineInviteAsksAndCallsDeclineInvite() {
        lateinit var me: String
        val (activity, details) = openEventDetails(started) { path -> me = path
            // kai is only invited and not attending, so the menu offers Decline Invite instead of
            // Leave.
            mapOf("admin" to "players/bob", "attendeePaths" to listOf("players/bob"), "invitees" to listOf(path)) }
        activity.tapEventMenu("Decline Invite")
        val dialog = details.parentFragmentManager.findFragmentByTag("game_decline_invite") as DeclineInviteFragment
        val confirm = dialog.binding!!.confirmButton
        assertEquals("Decline Invite", confirm.text.toString())
        confirm.performClick()
        idle()
        val call = FirebaseFunctions.getCalls().single()
        // The name and data are compared as a pair, so a failure shows both.
        assertEquals("declineInvite" to mapOf("gamePath" to "games/g1", "playerPath" to me), call.name to call.data)
    }

    @Test
    fun aStartedEventOffersNeitherLeaveNorInvite() {
        // A start time 3_600_000 ms (one hour) in the past makes the event already started.
        val (activity, _) = openEventDetails(started) { path -> mapOf("admin" to "players/bob",
            "attendeePaths" to listOf("players/bob", path), "timestart" to Timestamp(Date(System.currentTimeMillis() - 3_600_000))) }
        // The menu is built by calling the create and prepare panel callbacks in the same order
        // the framework uses, so items hidden during prepare are left out.
        val menu = MenuBuilder(activity).also {
            activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, it)
            activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, it)
        }
        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        // Team Randomizer must be present, so the empty result below cannot pass just because the
        // menu was never filled.
        assertTrue(titles.toString(), titles.contains("Team Randomizer"))
        assertEquals(emptyList<String>(), listOf("Leave", "Invite", "Edit My Attendance").filter { it in titles })
    }
}

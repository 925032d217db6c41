/*
 * Each test starts from bobsProfile, which signs in, seeds a player document and a connection to
 * it under the signed-in player's path, starts the main activity and opens that connection's
 * profile. The Mute/Block tests clear the recorded function calls once the profile is open, so
 * single() sees only what Save sends, and find the settings dialog by its "prof_mute_block" tag.
 * The report test follows the ReportUserActivity the menu starts and reads the playerreports
 * collection back after each send. Each test destroys its own controller as its last step.
 */
package app.tournament

import android.widget.TextView
import app.tournament.MainScreens.idle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.MainActivity
import com.kg.torvevik.ViewTaps
import com.kg.torvevik.ui.ReportUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.Date

// Mute, block or report a player (J37): from a connection's profile menu, Mute/Block sends the
// switches to connections-muteBlockPlayerUpdate and hands the new settings back; Report adds the
// typed reason to playerreports, and a blank reason is refused. Unblocking a blocked player gives
// back the other three switches, so Save sends their new values.
@RunWith(RobolectricTestRunner::class)
class MuteBlockReportTest {
    /**
     * Holds the signed-in player's path from MainScreens.signIn; it prefixes the connection
     * document and is the expected playerPath and reporter.
     */
    private lateinit var me: String

    /**
     * blocked seeds the connection's blocked flag; muteInvites is always seeded true, so the
     * dialog opens with that switch on.
     */
    private fun bobsProfile(blocked: Boolean = false): Pair<ActivityController<MainActivity>, ProfileFragment> {
        // The photo store is reached through the default app (the store itself is in memory).
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            // FirebaseApp refuses a second default app in the same process, so it is initialized
            // only when none exists yet.
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").build())
        // Sign-in comes before the writes because the connection document's path is built from me.
        me = MainScreens.signIn()
        FirebaseFirestore.getInstance().apply {
            document("players/bob").set(mapOf("name" to "Bob Sand", "username" to "bob"))
            // The connection is keyed by "bob", which is the otherPlayerPid the Save call is
            // expected to carry.
            document("$me/connections/bob").set(mapOf("lastConnectTime" to Timestamp(Date()), "muteInvites" to true, "blocked" to blocked))
        }
        // The activity starts only after seeding, so its first load already sees both documents.
        val controller = MainScreens.start()
        return controller to ViewProfileTest.openConnectionsProfile(controller.get(), "Bob Sand")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun muteBlockSendsTheSwitchesForThePlayer() {
        val (controller, profile) = bobsProfile()
        // Drops calls made while starting up, so the single() below fails unless Save sends
        // exactly one call.
        FirebaseFunctions.clearCalls()
        MainScreens.tapMenu(controller.get(), "Mute/Block...")
        val settings = profile.parentFragmentManager.findFragmentByTag("prof_mute_block") as ConnectionSettingsFragment
        assertTrue(settings.muteInvitesSwitch.isChecked)
        assertEquals("Mute DMs", settings.convosSwitch.text.toString())
        settings.run { listOf(binding.titleText, muteInvitesSwitch, mutePublicPostSwitch, convosSwitch, blockSwitch, saveButton) }.forEach(ViewTaps::assertOnScreen)
        // Expected result: convos toggled gives noDMs true, block toggled gives blocked true,
        // muteInvites stays at its seeded true, and the untouched public-post switch sends false.
        settings.convosSwitch.performClick()
        settings.blockSwitch.performClick()
        settings.saveButton.performClick()
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("connections-muteBlockPlayerUpdate", call.name)
        assertEquals(mapOf("otherPlayerPid" to "bob", "playerPath" to me, "mutePublicGamePosts" to false,
            "muteInvites" to true, "noDMs" to true, "blocked" to true), call.data)
        // After Save the dialog is gone and the profile's connection holds the new blocked state.
        assertNull(profile.parentFragmentManager.findFragmentByTag("prof_mute_block"))
        assertEquals("players/bob", profile.connection!!.playerPath)
        assertTrue(profile.connection!!.blocked)
        controller.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun unblockingGivesBackTheOtherSwitches() {
        val (controller, profile) = bobsProfile(blocked = true)
        FirebaseFunctions.clearCalls()
        MainScreens.tapMenu(controller.get(), "Mute/Block...")
        val settings = profile.parentFragmentManager.findFragmentByTag("prof_mute_block") as ConnectionSettingsFragment
        assertTrue(settings.blockSwitch.isChecked)
        // Unchecking block must re-enable the other three switches; the message is what a failure
        // reports.
        settings.blockSwitch.performClick()
        settings.run { listOf(muteInvitesSwitch, mutePublicPostSwitch, convosSwitch) }.forEach {
            ViewTaps.assertOnScreen(it)
            assertTrue("${it.text} stays disabled after unblocking", it.isEnabled)
        }
        // Only convos changes, so the call matches the first test's data except blocked, which is
        // now false.
        settings.convosSwitch.performClick()
        settings.saveButton.performClick()
        idle()
        assertEquals(mapOf("otherPlayerPid" to "bob", "playerPath" to me, "mutePublicGamePosts" to false,
            "muteInvites" to true, "noDMs" to true, "blocked" to false), FirebaseFunctions.getCalls().single().data)
        controller.pause().stop().destroy()
    }

    @Test
    fun aReportNeedsAReason() {
        val (controller, _) = bobsProfile()
        MainScreens.tapMenu(controller.get(), "Report...")
        val report = MainScreens.started(controller.get(), ReportUserActivity::class.java)
        assertEquals("@bob", (report.binding.fourthView as TextView).text.toString())
        // Focuses the field, types the reason, taps the send view, then reads back every
        // playerreports document.
        fun send(reason: String): List<Map<String, Any?>?> {
            report.reasonField.requestFocus()
            report.reasonField.setText(reason)
            report.binding.thirdView.performClick()
            idle()
            // get() returns a task, so the looper is idled before its result is read.
            return FirebaseFirestore.getInstance().collection("playerreports").get().also { idle() }.result!!.documents.map { it.data }
        }
        // A blank reason writes nothing, keeps the screen open and shows the error text.
        assertTrue(send("  ").isEmpty())
        assertFalse(report.isFinishing)
        assertEquals("Reason cannot be empty", (report.binding.firstView as TextView).text.toString())
        assertEquals(listOf(mapOf("reporter" to me, "username" to "bob", "playerPath" to "players/bob", "reason" to "Abusive chat")), send("Abusive chat"))
        assertTrue(report.isFinishing)
        controller.pause().stop().destroy()
    }
}

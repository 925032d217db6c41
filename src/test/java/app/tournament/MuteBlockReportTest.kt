package app.tournament

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.ui.ReportUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

// Mute, block or report a player (J37): from a profile's menu, Mute/Block sends the switches to
// connections-muteBlockPlayerUpdate and hands the new settings back; Report adds the typed reason to
// playerreports, and a blank or placeholder reason is refused.
@RunWith(RobolectricTestRunner::class)
class MuteBlockReportTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun bobsProfile(): ProfileFragment {
        // The photo store is reached through the default app (the store itself is in memory).
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").build())
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        // Screens left from earlier tests hear the sign-in and set their own session path first.
        shadowOf(Looper.getMainLooper()).idle()
        SignInHelpers.userDocPath = "players/kai"
        FirebaseFunctions.clearCalls()
        FirebaseFirestore.getInstance().apply {
            clearAll()
            document("players/bob").set(mapOf("name" to "Bob Sand", "username" to "bob"))
            document("players/kai/connections/bob").set(mapOf("lastConnectTime" to Timestamp(Date()), "muteInvites" to true))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val profile = ProfileFragment().apply { arguments = bundleOf("BV_PPFVIEW" to "players/bob") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        activity.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, androidx.appcompat.view.menu.MenuBuilder(activity))
        idle()
        return profile
    }

    private fun ProfileFragment.pick(title: String) {
        val menu = menu!!
        ((0 until menu.size()).map { menu.getItem(it) }.single { it.title == title } as MenuItemImpl).invoke()
        idle()
    }

    @Test
    fun muteBlockSendsTheSwitchesForThePlayer() {
        val profile = bobsProfile()
        profile.pick("Mute/Block...")
        val settings = profile.parentFragmentManager.findFragmentByTag("prof_mute_block") as ConnectionSettingsFragment
        assertTrue(settings.muteInvitesSwitch.isChecked)
        settings.blockSwitch.isChecked = true
        settings.saveButton.performClick()
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("connections-muteBlockPlayerUpdate", call.name)
        assertEquals(mapOf("otherPlayerPid" to "bob", "playerPath" to "players/kai", "mutePublicGamePosts" to false,
            "muteInvites" to true, "noDMs" to false, "blocked" to true), call.data)
        assertNull(profile.parentFragmentManager.findFragmentByTag("prof_mute_block"))
        assertEquals("players/bob", profile.connection!!.playerPath)
        assertTrue(profile.connection!!.blocked)
    }

    @Test
    fun aReportNeedsAReason() {
        for (reason in listOf("  ", "...", "Abusive chat")) {
            val profile = bobsProfile()
            profile.pick("Report...")
            val report = Robolectric.buildActivity(ReportUserActivity::class.java,
                shadowOf(profile.requireActivity()).nextStartedActivity).setup().get()
            assertEquals("@bob", (report.binding.fourthView as TextView).text.toString())
            report.reasonField.requestFocus()
            report.reasonField.setText(reason)
            report.binding.thirdView.performClick()
            idle()
            val reports = FirebaseFirestore.getInstance().collection("playerreports").get().also { idle() }.result!!.documents.map { it.data }
            if (reason == "Abusive chat") {
                assertTrue(report.isFinishing)
                assertEquals(listOf(mapOf("reporter" to "players/kai", "username" to "bob", "playerPath" to "players/bob", "reason" to reason)), reports)
            } else {
                assertFalse(report.isFinishing)
                assertEquals("Reason cannot be empty", (report.binding.firstView as TextView).text.toString())
                assertTrue(reports.isEmpty())
            }
        }
    }
}

/*
 * Drives the organization page end to end on Robolectric. Fake Firestore documents seed one
 * organization and four games, and an App Link intent resolved through the package manager starts
 * MainActivity. The main looper is then idled until the page's Compose semantics show the events.
 * Texts are read and taps made through the semantics tree, and each navigation is checked on the
 * primary navigation fragment. Menu actions are checked through the started share intent and the
 * recorded Functions calls.
 */
package app.events

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.events.ui.OrganizationFragment
import app.tournament.EventDetailsFragment
import app.tournament.MainScreens
import app.tournament.ProfileFragment
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

// Organization page (J42): an organization's links.example/{handle} link opens its page with its
// name, followers and its upcoming public events (not its private or past ones); its menu shares the
// handle and (for its admin) exports the participant data; tapping the admin opens their profile,
// tapping an event or its Open button opens the event, and Back brings the page with its menu; an
// admin without a photo keeps the placeholder.
@RunWith(RobolectricTestRunner::class)
class OrganizationPageTest {
    /**
     * Starts hoursAhead hours from now and ends two hours later, so -170 gives an event that ended
     * 168 hours ago.
     */
    private fun game(title: String, hoursAhead: Int, public: Boolean = true) = mapOf("title" to title,
        "organization" to "organizations/o1", "public" to public,
        "timestart" to Timestamp(Date(System.currentTimeMillis() + hoursAhead * 3600_000L)),
        "timeend" to Timestamp(Date(System.currentTimeMillis() + (hoursAhead + 2) * 3600_000L)),
        "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L)

    /** The texts the page's composables show. */
    private fun texts(page: OrganizationFragment): List<String> {
        // The first child of the page's view is the Compose root; false reads the unmerged tree,
        // so each text node is listed separately.
        val root = (page.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        return root.semanticsOwner.getAllSemanticsNodes(false).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()
        }
    }

    @Test
    fun handleLinkOpensThePageWithNameFollowersAndEvents() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val db = FirebaseFirestore.getInstance()
        db.collection("players").document(uid).set(mapOf("username" to "kai"))
        // Listing the signed-in player as admin is what the export menu entry and the admin row
        // tapped later depend on.
        db.document("organizations/o1").set(mapOf("handle" to "sandclub", "name" to "Sand Club", "numFollowers" to 12L, "details" to "Beach club",
            "admins" to listOf("players/$uid")))
        db.document("games/g1").set(game("Thursday league", 24))
        db.document("games/g2").set(game("Saturday open", 72))
        db.document("games/g3").set(game("Members only", 48, public = false))
        db.document("games/g4").set(game("Last week", -170))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/sandclub")).addCategory(Intent.CATEGORY_BROWSABLE)
        // single() fails unless exactly one activity handles the link.
        val target = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(link, 0).single().activityInfo
        val controller = Robolectric.buildActivity(MainActivity::class.java, link.setClassName(target.packageName, target.name)).setup()
        val activity = controller.get()
        val looper = shadowOf(Looper.getMainLooper())
        val thrown = ArrayList<Throwable>() // what would end the app (the admin row's photo load, say)
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Installed before the loading loop so errors reaching it while the page loads and during
        // the taps are collected and checked at the end.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        var shown = emptyList<String>()
        // Waits up to ten seconds of wall time, advancing looper time 50 ms per step, until the
        // later public event is shown; the assertions below then report whatever was shown.
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until && "Saturday open" !in shown) {
            looper.idleFor(Duration.ofMillis(50))
            shown = (activity.supportFragmentManager.primaryNavigationFragment as? OrganizationFragment)?.let { texts(it) } ?: emptyList()
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("Sand Club", "12 followers", "Beach club", "Thursday league", "Saturday open")))
        assertTrue(shown.toString(), "Members only" !in shown && "Last week" !in shown && "No upcoming events listed." !in shown)

        fun tap(text: String) {
            val page = activity.supportFragmentManager.primaryNavigationFragment as OrganizationFragment
            val root = (page.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
            // true reads the merged tree, where a clickable row carries its children's texts on
            // the node with OnClick; the first such node with the text is clicked.
            root.semanticsOwner.getAllSemanticsNodes(true).first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }.config[SemanticsActions.OnClick].action!!.invoke()
            looper.idle()
        }
        tap("@kai") // the admin's row
        assertEquals("players/$uid", (activity.supportFragmentManager.primaryNavigationFragment as ProfileFragment).playerPath)
        // Back pops the profile; idling lets the fragment transaction run before the next tap
        // looks up the primary fragment.
        activity.onBackPressed()
        looper.idle()
        tap("Open") // the first event's button
        assertEquals("games/g1", (activity.supportFragmentManager.primaryNavigationFragment as EventDetailsFragment).game.docPath)
        activity.onBackPressed()
        looper.idle()
        // Back on the page, its menu is there again.
        MainScreens.tapMenu(activity, "Share Handle")
        // The started intent wraps the share intent under EXTRA_INTENT, as a chooser does.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://share.example/sandclub", share.getStringExtra(Intent.EXTRA_TEXT))
        // Clearing first lets single() see only the export call.
        FirebaseFunctions.clearCalls()
        MainScreens.tapMenu(activity, "Export Participant Data")
        val export = FirebaseFunctions.getCalls().single()
        assertEquals("organizations-generateParticipantsData" to "organizations/o1", export.name to (export.data as Map<*, *>)["organizationPath"])
        tap("Saturday open")
        assertEquals("games/g2", (activity.supportFragmentManager.primaryNavigationFragment as EventDetailsFragment).game.docPath)
        // Put back before asserting, so a failed assertion does not leave the collecting handler
        // installed.
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), thrown)
        // Takes the activity through pause, stop and destroy to end it.
        controller.pause().stop().destroy()
    }
}

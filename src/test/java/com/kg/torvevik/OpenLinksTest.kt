package com.kg.torvevik

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.dispatch.SignInHelpers
import app.tournament.MessageDialogFragment
import app.tournament.ProfileFragment
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.data.model.FlowParameters
import com.firebase.ui.auth.ui.email.EmailActivity
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Open deep links and share links (J08) and the e-mail sign-in link (J01), each resolved to
// MainActivity through the manifest: a links.example/games/{id} link opens the event-link dialog,
// which asks openGameLink; a links.example/{handle} link opens that player's profile, an unknown
// handle an error; the sign-in link, opened signed out, starts the sign-in flow with it. Signed out,
// the start shows the sign-in choices; e-mail and the typed address's Next send the sign-in link.
@RunWith(RobolectricTestRunner::class)
class OpenLinksTest {
    // Started screens stay signed up for sign-in changes until destroyed; later test classes share the sign-in.
    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    @org.junit.After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    private fun open(link: String): MainActivity {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val db = FirebaseFirestore.getInstance()
        db.collection("players").document(uid).set(mapOf("username" to "kai"))
        db.collection("players").document("p7").set(mapOf("username" to "ann_b", "searchusername" to "ANN_B"))
        SignInHelpers.userDocPath = "players/$uid"
        FirebaseFunctions.clearCalls()
        return start(link)
    }

    /** The link as a browser hands it on: an implicit VIEW intent, resolved through the manifest. */
    private fun start(link: String): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(intent, 0).single().activityInfo
        assertEquals(MainActivity::class.java.name, target.name)
        intent.setClassName(target.packageName, target.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun signInLinkOpensTheSignInFlowWithTheLink() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signOut()
        val link = "https://app.example/sign-in-link?apiKey=k&oobCode=c1&mode=signIn"
        val activity = start(link)
        val flows = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        val flow = flows.single { FlowParameters.fromIntent(it.intent).emailLink != null }
        assertEquals(link, FlowParameters.fromIntent(flow.intent).emailLink)
        assertEquals(KickoffActivity::class.java.name, flow.intent.component!!.className)
    }

    @Test
    fun emailSignInSendsTheLinkToTheTypedAddress() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signOut()
        SignInHelpers.signInPending = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The start opens FirebaseUI's KickoffActivity. Its Play services check cannot pass here (the
        // test device has no Play services), so the flow goes on where it leads: the sign-in choices.
        val flow = generateSequence { shadowOf(main).nextStartedActivityForResult?.intent }.toList().last()
        assertEquals(KickoffActivity::class.java.name, flow.component!!.className)
        val picker = Robolectric.buildActivity(AuthMethodPickerActivity::class.java,
            AuthMethodPickerActivity.createIntent(main, FlowParameters.fromIntent(flow))).setup().get()
        ViewTaps.tap(picker.window.decorView, "Sign in with email")
        val email = Robolectric.buildActivity(EmailActivity::class.java, shadowOf(picker).nextStartedActivityForResult.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ViewTaps.type(email.window.decorView, "Email", "mia@example.com")
        ViewTaps.tap(email.window.decorView, "Next")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("mia@example.com", FirebaseAuth.getInstance().signInLinksSent.last())
    }

    @Test
    fun gameLinkOpensTheEventDialogAndHandleLinkOpensTheProfile() {
        val games = open("https://links.example/games/g1")
        // The event-link dialog asks how the player may open the event (it closes on the empty answer).
        val call = FirebaseFunctions.getCalls().single { it.name == "openGameLink" }
        assertEquals(mapOf("gamePath" to "games/g1", "playerPath" to SignInHelpers.userDocPath), call.data)

        val handle = open("https://links.example/ann_b")
        val shown = handle.supportFragmentManager.primaryNavigationFragment
        assertTrue(shown is ProfileFragment)
        assertEquals("players/p7", shown!!.requireArguments().getString("BV_PPFVIEW"))

        val unknown = open("https://links.example/nobody")
        val dialog = unknown.supportFragmentManager.findFragmentByTag("open_deep_link") as MessageDialogFragment
        assertTrue(dialog.errorShown)
        assertFalse(unknown.supportFragmentManager.primaryNavigationFragment is ProfileFragment)
    }
}

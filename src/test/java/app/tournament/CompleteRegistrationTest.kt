/*
 * Robolectric tests of the registration form, reached in two ways: registerFromTheEvent goes from
 * an event's details through the prompt, while open adds the form straight to a bare activity with
 * the organization path as its argument. fill types four fields and submits, and error collects
 * every text in the error dialog's window. Each click is followed by idling the main looper so
 * queued fragment transactions and store callbacks run before the assertions.
 */
package app.tournament

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import com.google.firebase.auth.FirebaseAuth
import com.kg.torvevik.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// Complete organization registration for an event (J44): an attendee of an organization's event
// without a complete member profile is asked to register; Register closes the prompt and opens the
// form, which loads the player's saved profile and writes the completed one to
// {organization}/profiles/{uid}; a blank field shows an error and writes nothing.
@RunWith(RobolectricTestRunner::class)
class CompleteRegistrationTest {
    /**
     * JUnit builds a fresh instance for each test, so each test starts from an empty store.
     */
    private val db = FirestoreProvider.getFirestore().also { it.clearAll() }
    /**
     * Controllers kept here are paused, stopped and destroyed after each test.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    /** Kai's organization event from My Games: the registration prompt, Register tapped; the form shown. */
    private fun registerFromTheEvent(): CompleteRegistrationFragment {
        // Set inside the seeding callback from the player path it receives, so for example
        // players/abc gives abc and the profile is seeded under that uid.
        lateinit var uid: String
        val (activity, details) = openEventDetails(started) { me ->
            uid = me.substringAfter('/')
            db.document("organizations/o1").set(mapOf("handle" to "sandkings", "name" to "Sand Kings", "hasProfiles" to true))
            // The saved profile holds only email and nameFirst; the test expects the form to show
            // that name and to keep both keys when it writes.
            db.document("organizations/o1/profiles/$uid").set(mapOf("email" to "kai@example.com", "nameFirst" to "Kai"))
            mapOf("organization" to "organizations/o1")
        }
        // Register must dismiss the prompt and leave the form as the activity's primary navigation
        // fragment.
        val prompt = details.parentFragmentManager.findFragmentByTag("gd_regprompt") as ConfirmDialog
        prompt.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!prompt.isAdded)
        return activity.supportFragmentManager.primaryNavigationFragment as CompleteRegistrationFragment
    }

    /**
     * hasProfiles false seeds an organization that the form answers with the no-information error.
     */
    private fun open(hasProfiles: Boolean = true): CompleteRegistrationFragment {
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/kai"
        db.document("organizations/o1").set(mapOf("handle" to "sandkings", "name" to "Sand Kings", "hasProfiles" to hasProfiles))
        db.document("organizations/o1/profiles/kai").set(mapOf("email" to "kai@example.com", "nameFirst" to "Kai"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CompleteRegistrationFragment().apply { arguments = bundleOf("BV_ORGPATH" to "organizations/o1") }
        // commitNow attaches the form at once, and the idle that follows lets the saved profile
        // load.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun fill(f: CompleteRegistrationFragment, phone: String) {
        // The four views take the phone, last name, level and referral text, which the expected
        // write records as phone, nameLast, expLevel and heardAboutUsVia.
        val b = f.binding!!
        (b.extraButton as TextView).text = phone
        (b.iconView as TextView).text = "Lee"
        b.detailText.text = "AA"
        (b.footerLayout as TextView).text = "A friend"
        b.primaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun error(f: CompleteRegistrationFragment): List<String> {
        fun texts(v: View?): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The dialog is found by its tag and read through its whole decor view, so the message is
        // found whatever layout wraps it.
        return texts((f.parentFragmentManager.findFragmentByTag("oupff_error") as DialogFragment).dialog!!.window!!.decorView)
    }

    @Test
    fun registerOpensTheFormWithTheSavedProfileAndWritesTheCompletedOne() {
        val f = registerFromTheEvent()
        assertEquals("Kai", f.binding!!.titleText.text.toString())
        fill(f, "555 0100")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The read is idled before result is taken so the task has completed;
        // waiverVersionAgreedTo must come back as the Long 0.
        val saved = db.document("organizations/o1/profiles/$uid").get().also { shadowOf(Looper.getMainLooper()).idle() }.result.data
        assertEquals(mapOf("email" to "kai@example.com", "nameFirst" to "Kai", "nameLast" to "Lee", "expLevel" to "AA",
            "phone" to "555 0100", "waiverVersionAgreedTo" to 0L, "heardAboutUsVia" to "A friend"), saved)
    }

    @Test
    fun blankPhoneOrNoProfilesNeededShowsAnErrorAndWritesNothing() {
        val f = open()
        // A phone of a single space counts as blank.
        fill(f, " ")
        assertTrue(error(f).toString(), "Please provide a valid phone." in error(f))
        // The profile seeded by open still exists, so data is non-null and only the phone key must
        // be missing.
        assertNull(db.document("organizations/o1/profiles/kai").get().also { shadowOf(Looper.getMainLooper()).idle() }.result.data!!["phone"])
        // The second open overwrites the organization in the same store with hasProfiles false.
        val none = open(hasProfiles = false)
        assertTrue(error(none).toString(), "No additional information needed." in error(none))
    }
}

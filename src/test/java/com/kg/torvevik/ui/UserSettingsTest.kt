/*
 * Drives the settings and phone-entry screens under Robolectric. open() signs a user in, seeds the
 * player and phone documents, and walks from the main activity's Profile menu to the settings
 * screen, which it rebuilds from the intent the main activity started. It then wipes the recorded
 * function calls, so each test checks only the calls its own taps make, usually exactly one, by
 * name and payload map. Main-activity controllers are kept in started for teardown after each
 * test.
 */
package com.kg.torvevik.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.tournament.ConfirmDialog
import app.tournament.ProfileFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.MenuTaps
import com.kg.torvevik.R
import com.kg.torvevik.ViewTaps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// User settings (J03) and phone verification (J05), opened from the Profile tab's menu: the edited
// name and username go to savePlayerNames; deleting the account calls player-deleteAccount only once
// the username is typed into the confirm dialog; the phone button shows the saved number, the phone
// entry refuses it again, sends a new number to startPhoneVerify and the code to checkPhoneVerify,
// and shows the verified number it gets back. Controls are found by the words they show.
@RunWith(RobolectricTestRunner::class)
class UserSettingsTest {
    /**
     * Runs the work queued on the main looper, so posted effects of a tap are done before the
     * asserts that follow.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Controllers built by open(), taken through pause, stop and destroy after each test.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()
    /**
     * Set by open() from the signed-in user, so it can be read only after open(); every expected
     * playerPath is built from it.
     */
    private lateinit var uid: String

    @After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    private fun open(): UserSettingsActivity {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The baseline that saves compare against: keeping kai_b gives userNameChange false, and
        // an untouched coed choice leaves defaultCoedIsMens out of the payload.
        FirebaseFirestore.getInstance().document("players/$uid").set(mapOf("name" to "Kai", "username" to "kai_b", "defaultCoedIsMens" to true))
        // The saved number: it labels the phone button, and the phone entry refuses it.
        FirebaseFirestore.getInstance().document("cnxns/$uid").set(mapOf("phone" to "+49 1512 3456789")) // verified before
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        // Selecting the tab and idling attaches ProfileFragment before it is read as the primary
        // navigation fragment.
        main.bottomNavigationView.selectedItemId = R.id.menu_myprof
        idle()
        val profile = main.supportFragmentManager.primaryNavigationFragment as ProfileFragment
        MenuTaps.tap(profile.menu!!, "User Settings")
        // The started activity is only recorded, so its intent is taken here and the settings
        // screen is built from it by hand.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(UserSettingsActivity::class.java, intent).setup().get()
        // Drops calls made while starting up, so single() in the tests sees only calls the test's
        // own actions cause.
        FirebaseFunctions.clearCalls()
        return activity
    }

    @Test
    fun savesNamesAndDeletesOnlyWithTheTypedUsername() {
        val activity = open()
        val root = activity.window.decorView
        // The photo and gender are the profile editor's: they do not show here.
        assertFalse(activity.binding.profileImage.isShown || activity.clearImageButton.isShown || activity.genderGroup.isShown)

        // The trailing space is typed on purpose; the expected payload holds "Kai Berg", so the
        // save trims it.
        ViewTaps.type(root, "Name", "Kai Berg ")
        ViewTaps.type(root, "Username", "kaiberg")
        ViewTaps.tap(root, "Save") // the only Save shown (the photo editor's stays hidden)
        idle()
        val save = FirebaseFunctions.getCalls().single()
        assertEquals("savePlayerNames", save.name)
        // userNameChange is true because kaiberg differs from the seeded kai_b; defaultCoedIsMens
        // is absent because it was not touched.
        assertEquals(mapOf("playerPath" to "players/$uid", "name" to "Kai Berg", "username" to "kaiberg", "userNameChange" to true), save.data)

        FirebaseFunctions.clearCalls()
        ViewTaps.tap(root, "Delete Account")
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("dlte_acct_confirm") as ConfirmDialog
        dialog.confirmButton.performClick() // reveals the username entry
        val entry = dialog.requireView().findViewById<TextInputEditText>(R.id.entry_input)
        val ok = dialog.requireView().findViewById<android.widget.Button>(R.id.entry_confirm)
        // A prefix of the username is refused: no call is recorded.
        entry.setText("kai")
        ok.performClick()
        idle()
        assertTrue(FirebaseFunctions.getCalls().isEmpty())
        entry.setText("kai_b")
        ok.performClick()
        idle()
        val delete = FirebaseFunctions.getCalls().single()
        assertEquals("player-deleteAccount", delete.name)
        assertEquals(mapOf("playerPath" to "players/$uid"), delete.data)
    }

    @Test
    fun emptyFieldsShowErrorsAndAChangedSideIsSent() {
        val activity = open()
        // A name of only a space counts as empty, the same as a blank username.
        activity.getNameInput().setText(" ")
        activity.getUsernameInput().setText("")
        // No idle before the asserts, so the errors are expected to be set as soon as the control
        // is clicked.
        activity.binding.nextNavigation.performClick()
        assertEquals("Must not be empty", activity.getNameInput().error?.toString())
        assertEquals("Must not be empty", activity.getUsernameInput().error?.toString())
        activity.getNameInput().setText("Kai")
        activity.getUsernameInput().setText("kai_b")
        // The second choice turns defaultCoedIsMens from the seeded true to false, so it joins the
        // payload, while the unchanged names give userNameChange false.
        activity.binding.coedGroup.check(activity.binding.coedGroup.getChildAt(1).id)
        activity.binding.nextNavigation.performClick()
        idle()
        assertEquals(mapOf("playerPath" to "players/$uid", "name" to "Kai", "username" to "kai_b", "userNameChange" to false,
            "defaultCoedIsMens" to false), FirebaseFunctions.getCalls().single().data)
    }

    @Test
    fun saveWithoutChangesSendsNothingAndLeaves() {
        val activity = open()
        // Nothing differs from the seeded values, so the screen finishes with RESULT_OK and sends
        // no call.
        ViewTaps.tap(activity.window.decorView, "Save")
        assertTrue(FirebaseFunctions.getCalls().isEmpty())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun phoneEntrySendsTheNumberThenTheCodeAndShowsTheVerifiedNumber() {
        val settings = open()
        // Idled first, so the button is in place with the saved number as its label before it is
        // tapped by that text.
        idle()
        ViewTaps.tap(settings.window.decorView, "+49 1512 3456789") // the saved number's button
        // The request is kept so that its intent both builds the phone screen and routes the
        // result back.
        val request = shadowOf(settings).nextStartedActivityForResult
        val phone = Robolectric.buildActivity(EnterPhoneActivity::class.java, request.intent).setup().get()
        val screen = phone.window.decorView
        ViewTaps.type(screen, "Phone number", "+49 1512 3456789")
        ViewTaps.tap(screen, "Send Code") // the layout's sendVerifyCode
        // The saved number is refused on screen; the single() below shows no call was made for it.
        assertEquals("You already saved this number.", phone.errorLabel.text.toString())
        ViewTaps.type(screen, "Phone number", "+49 1512 3456700")
        ViewTaps.tap(screen, "Send Code")
        idle()
        val start = FirebaseFunctions.getCalls().single()
        assertEquals("startPhoneVerify", start.name)
        // "+49 1512 3456700" is split into country code 49 and national digits without spaces,
        // 15123456700.
        assertEquals(mapOf("playerPath" to "players/$uid", "countryCode" to "49", "phoneNumber" to "15123456700"), start.data)

        FirebaseFunctions.clearCalls()
        ViewTaps.type(screen, "6-digit code", "123456")
        ViewTaps.tap(screen, "Verify") // the layout's verifyCode
        idle()
        val check = FirebaseFunctions.getCalls().single()
        assertEquals("checkPhoneVerify", check.name)
        // The check resends the same country and national number with the typed code.
        assertEquals(mapOf("playerPath" to "players/$uid", "countryCode" to "49", "phoneNumber" to "15123456700",
            "verificationCode" to "123456"), check.data)

        // A successful check hands the number back to the settings screen.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("BV_Phone_Country", "49").putExtra("BV_Phone_National", "15123456700"))
        // Country 49 and national 15123456700 are formatted back to "+49 1512 3456700" for both
        // the label and currentPhone.
        assertEquals("+49 1512 3456700", settings.binding.phoneButton.text.toString())
        assertEquals("+49 1512 3456700", settings.currentPhone)
    }
}

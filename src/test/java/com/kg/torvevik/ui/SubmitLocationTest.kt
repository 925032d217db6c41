/*
 * The tests check the court form's payload and its refusals, reaching the form in two ways. The
 * first test goes through PickerPath: a long press, the picker's "Add new" button and the form
 * built from the picker's request. The second builds the form directly with court() under BV_DLOC,
 * through submit. That helper resets the sign-in state, clears the recorded calls, applies an edit
 * and taps the action button. Then texts flattens the error dialog so its message can be found.
 */
package com.kg.torvevik.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import app.dispatch.SignInHelpers
import app.model2.City
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Submit or edit a court location (J41): a place pressed on the picker's map opens the court form, which
// goes to locations-addOrEditLocation with the place's coordinates; a blank name, no edits or no player
// show a message and call nothing.
@RunWith(RobolectricTestRunner::class)
class SubmitLocationTest {
    /**
     * An existing court with every field set, sent as BV_DLOC. Leaving its name as "Main Beach" is
     * the unedited case.
     */
    private fun court() = City().apply {
        cityId = "beachlocations/c1"; name = "Main Beach"; latitude = 36.9; longitude = -122.0; region = "Santa Cruz"; details = "Six nets"
    }

    /**
     * The helper signs out and nulls userDocPath first, so each loop case starts with no player.
     * The signed-in case sets both the auth user and the path.
     */
    private fun submit(signedIn: Boolean, edit: SubmitDesignatedLocationActivity.() -> Unit): SubmitDesignatedLocationActivity {
        FirebaseAuth.getInstance().signOut()
        SignInHelpers.userDocPath = null
        if (signedIn) {
            FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
            SignInHelpers.userDocPath = "players/kai"
        }
        // Clearing per case lets the later isEmpty check cover only this submission.
        FirebaseFunctions.clearCalls()
        val intent = Intent(RuntimeEnvironment.getApplication(), SubmitDesignatedLocationActivity::class.java).putExtra("BV_DLOC", court())
        val activity = Robolectric.buildActivity(SubmitDesignatedLocationActivity::class.java, intent).setup().get()
        // The edit runs after setup, so it changes the form as shown, before the tap.
        activity.edit()
        activity.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Collects every TextView's text depth-first; a null or other view gives an empty list.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun placePressedInThePickerIsSubmittedAsANewCourt() {
        val path = PickerPath()
        path.longPress(LatLng(36.96, -122.02))
        // The pressed spot is no stored court, so the button offers to add one.
        assertEquals("Add new", path.picker.addEditLocButton.text.toString())
        path.picker.addEditLocButton.performClick()
        val request = shadowOf(path.picker).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(SubmitDesignatedLocationActivity::class.java, request).setup().get()
        FirebaseFunctions.clearCalls()
        // The name is padded with spaces, and the expected payload holds it trimmed.
        activity.nameField.setText(" Cowell Beach Courts ")
        (activity.binding.getEmailField() as EditText).setText("kai@example.com")
        activity.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("locations-addOrEditLocation", call.name)
        // playerPath is whatever SignInHelpers.userDocPath holds after PickerPath's sign-in.
        assertEquals(mapOf("playerPath" to SignInHelpers.userDocPath, "name" to "Cowell Beach Courts", "lat" to 36.96, "lng" to -122.02,
            "email" to "kai@example.com"), call.data)
        assertTrue(activity.isFinishing)
        path.controller.pause().stop().destroy()
    }

    @Test
    fun blankNameNoEditsOrNoPlayerShowAMessageAndCallNothing() {
        // Each case is (signed in, name, expected message). The third changes the name, so only
        // the missing player is left to refuse.
        for ((signedIn, name, message) in listOf(Triple(true, "  ", "Name is required."), Triple(true, "Main Beach", "No edits made."),
                Triple(false, "Main Beach North", "Must be logged in."))) {
            val activity = submit(signedIn) { nameField.setText(name) }
            val dialog = activity.supportFragmentManager.findFragmentByTag("sdloc_error") as DialogFragment
            // The dialog's texts are passed as the failure message, so a miss shows what it said.
            assertTrue(texts(dialog.view).toString(), message in texts(dialog.view))
            assertTrue(FirebaseFunctions.getCalls().isEmpty())
        }
    }
}

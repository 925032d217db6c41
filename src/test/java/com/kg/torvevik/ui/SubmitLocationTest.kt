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
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Submit or edit a court location (J41): the edited form goes to locations-addOrEditLocation with
// the court's coordinates and path; a blank name, no edits or no player show a message and call nothing.
@RunWith(RobolectricTestRunner::class)
class SubmitLocationTest {
    private fun court() = City().apply {
        cityId = "beachlocations/c1"; name = "Main Beach"; latitude = 36.9; longitude = -122.0; region = "Santa Cruz"; details = "Six nets"
    }

    private fun submit(signedIn: Boolean, edit: SubmitDesignatedLocationActivity.() -> Unit): SubmitDesignatedLocationActivity {
        FirebaseAuth.getInstance().signOut()
        SignInHelpers.userDocPath = null
        if (signedIn) {
            FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
            SignInHelpers.userDocPath = "players/kai"
        }
        FirebaseFunctions.clearCalls()
        val intent = Intent(RuntimeEnvironment.getApplication(), SubmitDesignatedLocationActivity::class.java).putExtra("BV_DLOC", court())
        val activity = Robolectric.buildActivity(SubmitDesignatedLocationActivity::class.java, intent).setup().get()
        activity.edit()
        activity.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun editedCourtIsSentAndTheFormCloses() {
        val activity = submit(true) {
            nameField.setText(" Main Beach North ")
            (binding.getEmailField() as EditText).setText("kai@example.com")
        }
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("locations-addOrEditLocation", call.name)
        assertEquals(mapOf("playerPath" to "players/kai", "name" to "Main Beach North", "lat" to 36.9, "lng" to -122.0,
            "region" to "Santa Cruz", "details" to "Six nets", "email" to "kai@example.com", "approvedLocPath" to "beachlocations/c1"), call.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun blankNameNoEditsOrNoPlayerShowAMessageAndCallNothing() {
        for ((signedIn, name, message) in listOf(Triple(true, "  ", "Name is required."), Triple(true, "Main Beach", "No edits made."),
                Triple(false, "Main Beach North", "Must be logged in."))) {
            val activity = submit(signedIn) { nameField.setText(name) }
            val dialog = activity.supportFragmentManager.findFragmentByTag("sdloc_error") as DialogFragment
            assertTrue(texts(dialog.view).toString(), message in texts(dialog.view))
            assertTrue(FirebaseFunctions.getCalls().isEmpty())
        }
    }
}

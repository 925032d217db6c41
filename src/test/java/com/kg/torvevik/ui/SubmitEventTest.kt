package com.kg.torvevik.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.dispatch.SignInHelpers
import app.model2.Place2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Submit an event listing or lessons/league (J15): the place picked through the location button and
// the typed fields go to extevents-submitEventOrLesson (a second tap sends it without an image);
// signed out or without a place nothing is sent.
@RunWith(RobolectricTestRunner::class)
class SubmitEventTest {
    private fun form(signedIn: Boolean, pickPlace: Boolean): SubmitEventActivity {
        FirebaseAuth.getInstance().signOut()
        SignInHelpers.userDocPath = null
        if (signedIn) {
            FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
            SignInHelpers.userDocPath = "players/kai"
        }
        FirebaseFunctions.clearCalls()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val intent = Intent(RuntimeEnvironment.getApplication(), SubmitEventActivity::class.java)
        val activity = Robolectric.buildActivity(SubmitEventActivity::class.java, intent).setup().get()
        if (pickPlace) {
            activity.locationButton.performClick()
            val picker = shadowOf(activity).nextStartedActivityForResult
            val place = Place2(36.96, -122.02, "Cowell Beach").apply { city = "Santa Cruz" }
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("BV_LOC_LOC", place))
        }
        val b = activity.binding
        b.addButton.text = "Tuesday clinic"
        (b.progressBar as TextView).text = "https://clinic.example"
        (b.infoText as TextView).text = "Beginners welcome"
        (b.searchInput as TextView).text = "coach@example.com"
        repeat(2) { b.targetGameButton.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        return activity
    }

    @Test
    fun pickedPlaceAndFieldsAreSubmitted() {
        form(signedIn = true, pickPlace = true)
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("extevents-submitEventOrLesson", call.name)
        assertEquals(mapOf("playerPath" to "players/kai", "name" to "Tuesday clinic", "lat" to 36.96, "lng" to -122.02,
            "region" to "Santa Cruz", "link" to "https://clinic.example", "details" to "Beginners welcome", "email" to "coach@example.com"), call.data)
    }

    @Test
    fun signedOutOrNoPlaceSendsNothing() {
        form(signedIn = false, pickPlace = true)
        assertTrue(FirebaseFunctions.getCalls().isEmpty())
        form(signedIn = true, pickPlace = false)
        assertTrue(FirebaseFunctions.getCalls().isEmpty())
    }
}

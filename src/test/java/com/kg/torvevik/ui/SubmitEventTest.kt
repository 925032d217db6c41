/*
 * Explore is opened at the coordinates given to ExploreScreen.open, and the test then runs both of
 * its cards through one helper, submitFrom. The helper taps a card's button and builds the form
 * from the intent Explore started. It answers the location request, types each field by its hint
 * and answers the photo pick and then the crop. It clears the recorded function calls, taps Submit
 * and checks the one call that follows. It returns the payload so the caller can check the keys
 * that differ between the dated form and the lessons form.
 */
package com.kg.torvevik.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.model2.Place2
import app.tournament.ExploreScreen
import app.tournament.MainScreens
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.R
import com.yalantis.ucrop.UCrop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// Submit an event listing or lessons/league (J15): where Explore finds nothing nearby, the events
// card's "Submit event listing" opens the dated form and the lessons card's "Submit one" the
// lessons/league form, each field under its label and each button with its word; each, with its
// place, fields and a cropped photo, sends
// extevents-submitEventOrLesson (the event listing with its date and duration).
@RunWith(RobolectricTestRunner::class)
class SubmitEventTest {
    /**
     * Returns the whole payload, so that the test can check for dateString and
     * eventDurationInHours, which only the dated form sends.
     */
    private fun submitFrom(explore: Activity, button: Button): Map<*, *> {
        button.performClick()
        val form = Robolectric.buildActivity(SubmitEventActivity::class.java, shadowOf(explore).nextStartedActivity).setup().get()
        val root = form.binding.root
        // Every shown text view needs a text or a hint. Comparing against an empty list makes a
        // failure print the wordless views.
        assertEquals(emptyList<View>(), com.kg.torvevik.ViewTaps.wordless(root))
        fun type(hint: String, text: String) = com.kg.torvevik.ViewTaps.withWord<EditText>(root, hint).setText(text)
        // The location button starts an activity for a result, which is answered with a Place2
        // under BV_LOC_LOC; the place's city comes back in the payload as "region".
        com.kg.torvevik.ViewTaps.withWord<Button>(root, "choose location").performClick()
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("BV_LOC_LOC", Place2(36.96, -122.02, "Cowell Beach").apply { city = "Santa Cruz" }))
        type("Name of the event, lessons or league", "Tuesday clinic")
        type("Website or sign-up page", "https://clinic.example")
        type("What players should know", "Beginners welcome")
        type("Contact e-mail", "coach@example.com")
        // Select photo: the picker's image goes to the crop screen, whose crop comes back to the form.
        com.kg.torvevik.ViewTaps.withWord<Button>(root, "Select Photo").performClick()
        // The first request answered here is the image picker. The crop request only exists once
        // the pick result has been delivered, so the next nextStartedActivityForResult read finds
        // the crop screen.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/photo/1")))
        // uCrop's output is written here by hand as a 400x300 JPEG at the URI handed back in
        // EXTRA_OUTPUT_URI.
        val crop = File(form.cacheDir, "crop.jpg").apply { outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(crop)))
        // Clearing here lets getCalls().single() see only the submit call, including on the second
        // form in the same test.
        FirebaseFunctions.clearCalls()
        com.kg.torvevik.ViewTaps.withWord<Button>(root, "Submit").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("extevents-submitEventOrLesson", call.name)
        val data = call.data as Map<*, *>
        // The filter drops the keys whose values are not fixed: the date and duration exist only
        // on the dated form, and the image's base64 is checked apart, only for being non-empty.
        assertEquals(mapOf("playerPath" to "players/${FirebaseAuth.getInstance().currentUser!!.uid}", "name" to "Tuesday clinic", "lat" to 36.96,
            "lng" to -122.02, "region" to "Santa Cruz", "link" to "https://clinic.example", "details" to "Beginners welcome",
            "email" to "coach@example.com"), data.filterKeys { it != "dateString" && it != "eventDurationInHours" && it != "eventImageDataBase64" })
        assertTrue((data["eventImageDataBase64"] as String).isNotEmpty())
        return data
    }

    @Test
    fun bothExploreCardsSendTheirFormWithThePhoto() {
        val (controller, explore) = ExploreScreen.open(-45.0, 170.0)
        // The events card is found in listView by its word, and its submit button is
        // profile_button_right.
        val events = ExploreScreen.row(explore.requireView().findViewById<RecyclerView>(R.id.listView), "Submit event listing")
        val dated = submitFrom(controller.get(), events.findViewById(R.id.profile_button_right))
        assertTrue(dated.containsKey("dateString") && dated.containsKey("eventDurationInHours"))
        // The lessons card sits in resultsView instead, and its button is profile_button_left.
        val lessons = ExploreScreen.row(explore.requireView().findViewById<RecyclerView>(R.id.resultsView), "Submit one")
        val lessonForm = submitFrom(controller.get(), lessons.findViewById(R.id.profile_button_left))
        assertTrue(!lessonForm.containsKey("dateString"))
        controller.pause().stop().destroy()
    }
}

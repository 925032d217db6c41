package app.tournament

import android.os.Looper
import app.model2.Place2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Create a game or event (J16): the Create tab's form, Next, then Create on "Wrapping Up" (with its
// location) sends the form, the location and the organizer's attendance to gamecreateedit-createGame.
@RunWith(RobolectricTestRunner::class)
class CreateGameTest {
    @Test
    fun createSendsTheFormToCreateGame() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().collection("players").document(uid).set(mapOf("username" to "kai"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.bottomNavigationView.selectedItemId = R.id.menu_creategame
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.supportFragmentManager.primaryNavigationFragment as GameCreator
        form.titleInput.setText("Sunday doubles")
        form.minStepper.setValue(4)
        form.maxStepper.setValue(8)
        form.locationButton().updateState(Place2(59.9, 10.7, "Beach 3"), false) // as a recent location is picked
        form.binding.organizerAttendingSwitch.isChecked = true
        val start = form.startDate.time
        form.submitButton().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val wrapUp = activity.supportFragmentManager.primaryNavigationFragment as CreateGameFragment
        // The last step takes the event's location (and the public options) on its own button.
        wrapUp.locationButton.updateState(Place2(59.9, 10.7, "Beach 3"), false)
        FirebaseFunctions.clearCalls()
        shadowOf(activity).clickMenuItem(R.id.action_create)
        shadowOf(Looper.getMainLooper()).idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("gamecreateedit-createGame", call.name)
        val data = call.data as Map<*, *>
        assertEquals("players/$uid", data["playerPath"])
        assertEquals("Sunday doubles", data["title"])
        assertEquals(4, data["minPlayerCount"])
        assertEquals(8, data["maxPlayerCount"])
        assertEquals(59.9, data["latitude"])
        assertEquals("Beach 3", data["locationName"])
        assertEquals(true, data["adminIsAttending"])
        assertEquals(start, data["timestartMilli"])
        assertEquals(start, wrapUp.game.startTime.time)
        controller.pause().stop().destroy() // its sign-in listener would answer later tests' sign-ins
    }
}

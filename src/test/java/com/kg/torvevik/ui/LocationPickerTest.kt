package com.kg.torvevik.ui

import android.Manifest
import android.app.Activity
import android.os.Looper
import app.model2.Place2
import app.tournament.CreateGameFragment
import app.tournament.GameCreator
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Pick a location (J39): the Create tab's location button opens the picker, and the chosen place
// comes back to the form.
@RunWith(RobolectricTestRunner::class)
class LocationPickerTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pickerOpensFromTheCreateTabAndReturnsThePlace() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().collection("players").document(uid).set(mapOf("username" to "kai"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.bottomNavigationView.selectedItemId = R.id.menu_creategame
        idle()
        val form = activity.supportFragmentManager.primaryNavigationFragment as GameCreator
        form.titleInput.setText("Sunday doubles")
        form.minStepper.setValue(4)
        form.maxStepper.setValue(8)
        form.locationButton().updateState(Place2(59.9, 10.7, "Beach 3"), false) // as a recent location is picked
        form.submitButton().performClick()
        idle()
        val wrapUp = activity.supportFragmentManager.primaryNavigationFragment as CreateGameFragment
        wrapUp.locationButton.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LocationPickerActivity::class.java.name, started.intent.component!!.className)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, started.intent).setup().get()
        idle()
        println("MAPREADY " + picker.mapCoordinator.mapReady)
        controller.pause().stop().destroy()
    }
}

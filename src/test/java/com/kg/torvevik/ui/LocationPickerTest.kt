package com.kg.torvevik.ui

import android.app.Activity
import app.model2.Place2
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Pick a location (J39): the Create tab's location button opens the picker; a place pressed on the
// map is set and comes back to the form's location button, and the picker opens on it next time.
@RunWith(RobolectricTestRunner::class)
class LocationPickerTest {
    @Test
    fun placeChosenOnTheMapComesBackAndOpensThePickerAgain() {
        val path = PickerPath()
        path.longPress(LatLng(36.96, -122.02))
        assertEquals("Unnamed Location", path.picker.addressField.text.toString())
        path.picker.setLocationButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(path.picker).resultCode)
        shadowOf(path.main).receiveResult(path.pickerRequest, Activity.RESULT_OK, shadowOf(path.picker).resultIntent)
        path.idle()
        val place = path.wrapUp.locationButton.location as Place2
        assertEquals(listOf(36.96, -122.02, "Unnamed Location"), listOf(place.latitude, place.longitude, place.label))

        // Opened again, the picker starts on the event's place (BV_INIT_LOC).
        path.open()
        assertEquals(LatLng(36.96, -122.02), path.picker.mapCoordinator.selectedMarker!!.position())
        path.controller.pause().stop().destroy()
    }
}

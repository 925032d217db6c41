package com.kg.torvevik.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Parcel
import app.model2.Place2
import app.tournament.CreateGameFragment
import app.tournament.GameCreator
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import mapsinternal.MapService
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Proxy

/**
 * The location picker as a user reaches it: the Create tab's form (with a place picked earlier), Next,
 * then the location button of its last step. The map is handed over as the map fragment does once
 * the maps service gives it one (no maps service runs here).
 */
class PickerPath {
    val controller: ActivityController<MainActivity>
    val main: MainActivity
    val wrapUp: CreateGameFragment
    lateinit var pickerRequest: android.content.Intent
    lateinit var picker: LocationPickerActivity

    init {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().collection("players").document(uid).set(mapOf("username" to "kai"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        main.bottomNavigationView.selectedItemId = R.id.menu_creategame
        idle()
        val form = main.supportFragmentManager.primaryNavigationFragment as GameCreator
        form.titleInput.setText("Sunday doubles")
        form.minStepper.setValue(4)
        form.maxStepper.setValue(8)
        form.locationButton().updateState(Place2(59.9, 10.7, "Beach 3"), false) // as a recent location is picked
        form.submitButton().performClick()
        idle()
        wrapUp = main.supportFragmentManager.primaryNavigationFragment as CreateGameFragment
        // The last step asks for the contacts (for its invite list); the user declines.
        val ask = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
            IntArray(ask.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        open()
    }

    /** Taps the last step's location button and opens the picker it starts. */
    fun open() {
        wrapUp.locationButton.performClick()
        pickerRequest = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(LocationPickerActivity::class.java.name, pickerRequest.component!!.className)
        picker = Robolectric.buildActivity(LocationPickerActivity::class.java, pickerRequest).setup().get()
        mapsInitialized()
        picker.mapCoordinator.onMapReady(T2.l())
        idle()
    }

    /** A long press on the map at [at] (no geocoder answers here, so the place has no address). */
    fun longPress(at: LatLng) {
        val listener = (picker.mapCoordinator.mMap.delegate.asBinder() as MapService).listeners[29]!!
        val data = Parcel.obtain().apply {
            writeInterfaceToken("com.google.android.gms.maps.internal.IOnMapLongClickListener")
            writeInt(1)
            at.writeToParcel(this, 0)
        }
        listener.transact(1, data, Parcel.obtain(), 0)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        /** What MapsInitializer does on a device: a camera-update factory (its updates are opaque wrappers). */
        fun mapsInitialized() {
            val type = com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate::class.java
            CameraUpdateFactory.zza(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> ObjectWrapper.wrap(Any()) }
                as com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate)
        }
    }
}

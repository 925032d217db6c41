package app.jalrivik

import app.dispatch.AppUtils
import com.google.android.gms.location.LocationListener

private val locationUpdates = LocationListener { location ->
    AppUtils.lastLocation = location
    AppUtils.sendLastLocation()
}

/**
 * Fused location updates that MainActivity requests and removes: the newest fix becomes
 * AppUtils.lastLocation, which sendLastLocation writes once it moved more than 3 km.
 */
val LocationStore.listener: LocationListener
    get() = locationUpdates

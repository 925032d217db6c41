// Stand-in for the obfuscated Google Maps map object (GoogleMap) as the map code calls it: camera
// moves (q), the projection (m; its visible region q, whose bounds are e) and camera position, markers (e) and the remote delegate (b), with c
// caching its settings wrapper. No map is drawn here: camera updates are opaque and change
// nothing, and added markers are only kept.
package T2

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import g5.MapMarker
import g5.MapMarkerOptions
import mapsinternal.MapDelegate

open class l(@JvmField val b: MapDelegate = MapDelegate()) {
    @JvmField var c: Any? = null
    private val camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    val addedMarkers = ArrayList<MapMarker>()

    val delegate: MapDelegate get() = b

    fun updateCamera(update: CameraUpdate) {}

    fun q(update: CameraUpdate) = updateCamera(update)

    fun cameraPosition(): CameraPosition = camera

    fun projection(): Projection = Projection(camera.target)

    fun m(): Projection = projection()

    fun addMarker(options: MapMarkerOptions): MapMarker? =
        MapMarker(options.position ?: LatLng(0.0, 0.0), options.title).also { addedMarkers.add(it) }

    fun e(options: MapMarkerOptions): MapMarker? = addMarker(options)

    /** The visible part of the map: with nothing drawn, just the camera target. */
    class Projection(private val target: LatLng) {
        fun visibleRegion(): VisibleArea = VisibleArea(LatLngBounds(target, target))

        fun q(): VisibleArea = visibleRegion()
    }

    class VisibleArea(@JvmField val bounds: LatLngBounds) {
        val e: LatLngBounds get() = bounds
    }
}

// Stand-in for the obfuscated Google Maps Marker (an item with a title, as MainView.showItem takes
// it); c shows its info window (a plain stand-in that only records it), and its remote delegate's
// zzo removes it.
package g5

import com.google.android.gms.maps.model.LatLng

open class MapMarker(private val markerPosition: LatLng = LatLng(0.0, 0.0), private val markerTitle: String? = null) : f_2(markerTitle) {
    val delegate = MarkerDelegate()

    var infoWindowShown: Boolean = false
        private set

    fun c() {
        infoWindowShown = true
    }

    fun showInfoWindow() = c()

    fun getPosition(): LatLng = markerPosition

    fun position(): LatLng = markerPosition

    fun getTitle(): String? = markerTitle
}

/** A marker's remote delegate: zzo removes the marker from the map. */
class MarkerDelegate {
    var removed: Boolean = false
        private set

    fun zzo() {
        removed = true
    }
}

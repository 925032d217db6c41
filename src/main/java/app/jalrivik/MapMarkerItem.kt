/*
 * Map pin data: a fixed title and position, plus a mutable snippet and highlight flag.
 */
package app.jalrivik

import com.google.android.gms.maps.model.LatLng

class MapMarkerItem(
    val title: String,
    val position: LatLng,
) {
    var snippet: String = ""
    var highlighted: Boolean = false
}

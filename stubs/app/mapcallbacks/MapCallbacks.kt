// Stands in for the renamed Google Maps map-ready callback (handed on to the served one) and the
// binder stub that carries it to the map service and tells it the map once ready.
package app.mapcallbacks

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzas

typealias MapReadyCallback = com.google.android.gms.maps.OnMapReadyCallback

class MapReadyCallbackWrapper(private val callback: MapReadyCallback) : zzas() {
    override fun zzb(delegate: IGoogleMapDelegate) {
        callback.onMapReady(GoogleMap(delegate))
    }
}

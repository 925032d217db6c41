// Stand-in for android-maps-utils' DefaultClusterRenderer (renamed, not served) as the map code
// calls it: subclasses style each marker before it is added and are told once it is; the cache
// maps each item to its marker. Each item is drawn as its own marker.
package clusterview

import android.content.Context
import app.jalrivik.MapMarkerItem
import cluster.MarkerClusterManager
import g5.MapMarker
import g5.MapMarkerOptions

open class MarkerClusterRenderer(
    protected val context: Context,
    protected val map: T2.l,
    val clusterManager: MarkerClusterManager
) {
    val markerCache = MarkerCache()
    var clusterClickListener: Any? = null
    var clusterItemClickListener: Any? = null

    open fun getColor(i: Int): Int = 0

    open fun onBeforeClusterItemRendered(item: MapMarkerItem, markerOptions: MapMarkerOptions) {}

    open fun onClusterItemRendered(clusterItem: MapMarkerItem, marker: MapMarker) {}

    open fun onAdd() {}

    /** Draws each item that has no marker yet. */
    fun render(items: Collection<MapMarkerItem>) {
        for (item in items) {
            if (markerCache.markersByItem.containsKey(item)) continue
            val options = MapMarkerOptions().apply {
                position = item.position
                title = item.title
            }
            onBeforeClusterItemRendered(item, options)
            val marker = map.addMarker(options) ?: continue
            markerCache.markersByItem[item] = marker
            clusterManager.markers.markers.add(marker)
            onClusterItemRendered(item, marker)
        }
    }
}

class MarkerCache {
    val markersByItem = HashMap<MapMarkerItem, MapMarker>()
}

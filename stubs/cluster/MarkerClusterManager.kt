// Stand-in for android-maps-utils' ClusterManager (renamed, not served) as the map code calls it:
// its algorithm keeps the items under a lock, its renderer draws them, and its marker collections
// hold the drawn markers and their click listeners. No clustering is done: cluster() draws each
// item not yet drawn as its own marker.
package cluster

import android.content.Context
import app.jalrivik.MapMarkerItem
import clusterview.MarkerClusterRenderer
import g5.MapMarker
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read

class MarkerClusterManager(context: Context, val map: T2.l) {
    val algorithm = ItemAlgorithm()
    val markers = MarkerCollection()
    val clusterMarkers = MarkerCollection()
    var renderer: MarkerClusterRenderer = MarkerClusterRenderer(context, map, this)
    var clusterClickListener: Any? = null
    var clusterItemClickListener: Any? = null

    /** The camera stopped: draws items added since the last pass. */
    fun onCameraIdle() = cluster()

    fun cluster() {
        renderer.render(algorithm.lock.read { algorithm.wrapped.items.toList() })
    }
}

/** The item store and the lock that guards it. */
class ItemAlgorithm {
    val lock = ReentrantReadWriteLock()
    val wrapped = ItemStore()
}

class ItemStore {
    val items = LinkedHashSet<MapMarkerItem>()

    fun addItem(item: MapMarkerItem): Boolean = items.add(item)
}

/** Drawn markers of one kind and the listeners set on them. */
class MarkerCollection {
    val markers = ArrayList<MapMarker>()
    var markerClickListener: Any? = null
    var infoWindowClickListener: Any? = null
    var infoWindowLongClickListener: Any? = null

    fun clear() = markers.clear()
}

/*
 * Customizes cluster drawing: clusters get one fixed color whatever the argument, each item gets
 * the same pin icon and a value chosen by its highlight flag, and the pending location's marker
 * opens its details once rendered.
 */
package app.jalrivik

import B2.MapRuntimeException
import L2.PaneNavigator
import android.content.Context
import android.os.RemoteException
import cluster.MarkerClusterManager
import clusterview.MarkerClusterRenderer
import com.google.android.gms.common.internal.Preconditions
import com.kg.torvevik.R
import g5.BitmapIconDescriptor
import g5.MapMarker
import g5.MapMarkerOptions
import u1.ColorCompat

class ClusterItemRenderer(
    private val owner: JalriVikPresenter,
    context: Context,
    map: T2.l,
    clusterManager: MarkerClusterManager
) : MarkerClusterRenderer(context, map, clusterManager) {
    override fun getColor(i: Int): Int {
        return ColorCompat.getColor((owner.host as MainView).getContext2(), R.color.transparentBlack07)
    }

    override fun onClusterItemRendered(clusterItem: MapMarkerItem, marker: MapMarker) {
        // Matching is by snippet; clearing pendingLocation afterwards keeps a later render of the
        // same item from showing the details again.
        if (clusterItem.snippet == owner.pendingLocation?.snippet) {
            marker.c()
            owner.showMarkerDetails(marker, clusterItem.snippet, false)
            owner.pendingLocation = null
        }
    }

    override fun onBeforeClusterItemRendered(item: MapMarkerItem, markerOptions: MapMarkerOptions) {
        val markerDescriptor = try {
            val factory = PaneNavigator.descriptorFactory
            // The factory must be set up before any item is rendered, or this check fails.
            Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
            BitmapIconDescriptor(factory.zzk(R.drawable.ic_mappin))
        } catch (e: RemoteException) {
            // The checked RemoteException is rethrown as an unchecked MapRuntimeException, so
            // rendering stops instead of drawing a pin without an icon.
            throw MapRuntimeException(e, 0)
        }
        markerOptions.d = markerDescriptor
        markerOptions.w = if (item.highlighted) 1.0f else 0.5f
        item.title?.let { markerOptions.b = it }
    }
}

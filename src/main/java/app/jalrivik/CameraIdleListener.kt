/*
 * On each camera-idle event, refreshes visible locations and forwards the event to the cluster
 * manager, then loads the next seed if no load is running and the view is wide enough.
 */
package app.jalrivik

import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener as OnIdleListener

class CameraIdleListener(private val owner: JalriVikPresenter): OnIdleListener {
    override fun onCameraIdle() {
        owner.loadVisibleLocations()
        owner.clusterManager.onCameraIdle()
        if (!owner.isLoading) {
            val deltaLat = Math.abs(owner.mMap.projection().visibleRegion().bounds.northeast.latitude - owner.mMap.projection().visibleRegion().bounds.southwest.latitude)
            // Only act once the visible latitude span is not below 3 degrees
            if (!(deltaLat < 3.0)) {
                val camera = owner.mMap.cameraPosition().target
                cd.d_2.C0(owner.seedLocations) { it == camera }
                owner.loadNextSeed()
                // While isLoading stays true, later idle events skip this block.
                owner.isLoading = true
            }
        }
    }
}

/*
 * Drives a map screen of beach locations. onMapReady stores the map, turns on the location layer,
 * registers click and camera listeners through the map delegate, swaps in a ClusterItemRenderer,
 * and previews the restored selection. Search hits arrive from loadVisibleLocations or
 * loadNextSeed and pass through addHitsToMap and createMarker into the cluster manager, keyed by
 * objectID in markersById. Selection runs selectHit → selectMarker → showMarkerDetails →
 * setSelectedMarker. Details come from selectionCache or a Firestore fetch, and submitLocation
 * then acts on whatever is selected. mMap and clusterManager are set only in onMapReady, so the
 * methods that use them need that call first.
 */
package app.jalrivik

import activity.HostActivity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.RemoteException
import java.io.IOException
import app.firebase.FirestoreProvider
import callbacks.ActionListener
import camera.CameraUpdates
import clustering.ClusterManager
import com.algolia.search.model.search.Query
import locationclient.zzbi
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.model.LatLng
import com.kg.torvevik.ui.SubmitDesignatedLocationActivity
import coroutines.Builders
import coroutines.Scopes
import app.tournament.LocationHitModel
import errors.RuntimeRemoteException
import com.algolia.search.model.search.Point as GeoPoint
import kotlin.math.abs
import app.listeners.CompleteHandler
import mapcore.MapHandle
import mapmodel.MapMarker
import mapmodel.MapMarkerOptions
import app.maps.listeners.MapListenerStub
import maps.MapReadyCallback
import mapsinternal.MapDelegate
import model.DesignatedLocation
import app.model2.Place2
import search.AppSession
import text.StringFormatter

class JalriVikPresenter(
    val host: MainView,
    val index: AppSession
) : MapReadyCallback {

    /**
     * Coroutine scope that the area and seed searches are launched in.
     */
    val scope = Scopes.createScope()

    /**
     * Reading these before onMapReady throws UninitializedPropertyAccessException; unlike
     * moveCamera, loadVisibleLocations and createMarker do not check mapReady.
     */
    lateinit var mMap: MapHandle
    lateinit var clusterManager: ClusterManager
    val locationClient: zzbi = zzbi(host.getContext2())

    /**
     * Keyed by objectID so a hit that several searches return gets only one marker.
     */
    val markersById = LinkedHashMap<String, MapMarkerItem>()
    /**
     * Read by submitLocation and saveState; setSelectedMarker ignores a repeat of the same marker.
     */
    var selectedMarker: MapMarker? = null
    var previewMarker: MapMarker? = null
    /**
     * "locality, adminArea" from reverse geocoding, passed as the region of a new location in
     * submitLocation.
     */
    var selectedAddress: String? = null
    /**
     * Set to the marker snippet by showMarkerDetails; when null, submitLocation treats the
     * selection as a new place to submit.
     */
    var selectedId: String? = null

    val selectionCache = BoundedCache<Any?>().apply { keepBackup = false }
    /**
     * createMarker auto-selects the marker whose snippet equals this selection's address.
     */
    var savedSelection: Place2? = null
    /**
     * Previewed and reverse-geocoded in onMapReady.
     */
    var lastSavedSelection: Place2? = null

    var mapReady: Boolean = false
    var isLoading: Boolean = false
    /**
     * Set when selectMarker's item has no rendered marker yet.
     */
    var pendingLocation: MapMarkerItem? = null
    /**
     * When true, createMarker does not auto-select savedSelection.
     */
    var suppressFocus: Boolean = false
    /**
     * Camera center of the last area search, used to skip searches after small moves.
     */
    var lastCameraCenter: LatLng? = null

    // Seed points, searched one at a time
    val seedLocations = arrayListOf(
        LatLng(33.989, -118.474),
        LatLng(27.858, -82.715),
        LatLng(6.236, -75.600),
        LatLng(-22.939, -43.270),
        LatLng(-28.812, 23.730),
        LatLng(48.119, 11.548),
        LatLng(15.162, -14.240),
        LatLng(21.294, 78.879),
        LatLng(-26.012, 133.452),
        LatLng(61.375, -108.614),
    )

    /**
     * Does nothing without a selected marker. For a known id it passes the cached
     * DesignatedLocation to showTeam, or a minimal one built from the marker's position and title.
     * Otherwise it opens SubmitDesignatedLocationActivity for result with request code 10.
     */
    fun submitLocation(presentingActivity: HostActivity) {
        val s = selectedMarker ?: return
        val id = selectedId
        if (id != null) {
            var loc = selectionCache.get(id) as DesignatedLocation?
            if (loc == null) {
                loc = DesignatedLocation().apply {
                    latitude = s.getPosition().latitude
                    longitude = s.getPosition().longitude
                    name = s.getTitle()
                }
            }
            host.showTeam(loc)
        } else {
            val model = DesignatedLocation().apply {
                latitude = s.getPosition().latitude
                longitude = s.getPosition().longitude
                region = selectedAddress
                name = s.getTitle()
            }
            val i = Intent(presentingActivity, SubmitDesignatedLocationActivity::class.java)
            i.putExtra("BV_DLOC", model)
            presentingActivity.startActivityForResult(i, 10)
        }
    }

    fun moveCamera(lng: LatLng?) {
        if (!mapReady)
            return

        if (lng == null)
            return

        // Fixed zoom of 11.3, wider than the 13 used when a marker is selected.
        val update = CameraUpdates.newLatLngZoom(lng, 11.3f)
        mMap.updateCamera(update)
    }


    /**
     * Sends the flag as 1 or 0 through the map delegate. A SecurityException is swallowed, so the
     * layer stays off, and a RemoteException is rethrown unchecked.
     */
    fun setMyLocationEnabled(enabled: Boolean) {
        if (!mapReady)
            return

        try {
            val delegate: zza = mMap.delegate as MapDelegate
            try {
                val parcel = delegate.zza()
                parcel.writeInt(if (enabled) 1 else 0)
                delegate.zzc(22, parcel)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e, 0)
            }
        } catch (e: SecurityException) {
            // location permission missing; leave the layer off
        }
    }

    /**
     * Stores selectedId as the Place2 address; createMarker later compares it with a marker
     * snippet to reselect that marker. Nothing is saved without a selection.
     */
    fun saveState(outState: Bundle) {
        val s = selectedMarker
        if (s != null) {
            val place = Place2(s.getPosition().latitude, s.getPosition().longitude, s.getTitle())
            place.address = selectedId
            outState.putParcelable("bvc_lastSelection", place)
        }
    }

    /**
     * Searches around the camera center only when zoomed in and moved far enough. A visible span
     * of 40 to 36 degrees latitude is 4 > 2.5, so there is no search. After a last center of (10,
     * 20), a move to (10.5, 21) differs by 0.5 and 1.0, both under about 1.19, so there is again
     * no search. The first call always searches.
     */
    fun loadVisibleLocations() {
        val latNE = mMap.projection().visibleRegion().bounds.northeast.latitude
        val latSW = mMap.projection().visibleRegion().bounds.southwest.latitude
        if (Math.abs(latNE - latSW) > 1.0 * 2.5)
            return

        if (lastCameraCenter != null) {
            val latDelta = abs(mMap.cameraPosition().target.latitude - lastCameraCenter!!.latitude)
            val lonDelta = abs(mMap.cameraPosition().target.longitude - lastCameraCenter!!.longitude)
            if (latDelta < 1.1904761904761905 && lonDelta < 1.1904761904761905) {
                return
            }
        }

        // Updated only when a search is actually launched, so many small moves can add up until
        // they cross the threshold.
        lastCameraCenter = mMap.cameraPosition().target

        val loc = GeoPoint(
            mMap.cameraPosition().target.latitude.toFloat(), mMap.cameraPosition().target.longitude.toFloat())
        val query = Query().apply {
            aroundLatLng = loc
            u = 120
        }

        // SearchLambda carries the results back; addHitsToMap places hits on the map.
        Builders.launch(scope, null, null, SearchLambda(this, query), 3)
    }

    /**
     * Takes seeds from the front, so each of the ten seeds is searched once; afterwards calls do
     * nothing.
     */
    fun loadNextSeed() {
        if (this.seedLocations.isEmpty())
            return

        val next = this.seedLocations.removeAt(0)

        val query = Query().apply {
            aroundLatLng = GeoPoint(next.latitude.toFloat(), next.longitude.toFloat())
            u = 20
        }

        Builders.launch(scope, null, null, SearchSuspendLambda(this, query), 3)
    }


    /**
     * Uses only the first geoloc entry; an empty list throws. The snippet
     * "beachlocations/<objectID>" serves as the id for showMarkerDetails and the Firestore lookup.
     * It adds the item under the algorithm's write lock and does not recluster itself.
     */
    fun createMarker(result: LocationHitModel): MapMarkerItem {
        val c = result.geoloc[0]
        val loc = MapMarkerItem(
            result.name,
            LatLng(c.latitude.toDouble(), c.longitude.toDouble())
        ).apply {
            snippet = "beachlocations/${result.objectID}"
            highlighted = result.approved
        }
        val algorithm = clusterManager.algorithm
        algorithm.lock.writeLock().lock()
        try {
            algorithm.wrapped.addItem(loc)
        } finally {
            algorithm.lock.writeLock().unlock()
        }

        if (!suppressFocus) {
            val saved = savedSelection
            // Reselects the restored selection once its marker appears, replacing any preview
            // marker.
            if (saved != null && loc.snippet == saved.address) {
                deselectPreview()
                selectMarker(loc)
            }
        }
        return loc
    }

    /**
     * A rendered marker gets its info window and details straight away. Otherwise the item is kept
     * as pendingLocation and the camera zooms to it at 13.
     */
    fun selectMarker(item: MapMarkerItem) {
        val existing = ((clusterManager.renderer as ClusterItemRenderer).markerCache.markersByItem
                as HashMap<*, *>)[item] as MapMarker?
        if (existing != null) {
            existing.showInfoWindow()
            showMarkerDetails(existing, item.snippet, true)
        } else {
            pendingLocation = item
            val c = item.position
            mMap.updateCamera(CameraUpdates.newLatLngZoom(c, 13f))
        }
    }

    /**
     * Calls the preview marker's delegate and then drops the reference; with no preview this only
     * stays null.
     */
    fun deselectPreview() {
        previewMarker?.apply {
            try {
                delegate.zzo()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e, 0)
            }
        }
        previewMarker = null
    }

    /**
     * Untitled markers are ignored. A cached DesignatedLocation updates the team view straight
     * away. Otherwise the view is cleared and the document is fetched, and CompleteHandler handles
     * the result.
     */
    fun showMarkerDetails(marker: MapMarker, id: String, animate: Boolean) {
        if (marker.getTitle() == null)
            return

        deselectPreview()
        this.selectedId = id

        host.showItem(marker)

        setSelectedMarker(marker, animate)

        val loc = selectionCache.get(id) as DesignatedLocation?
        if (loc != null) {
            host.updateTeam(loc, true)
            host.setStatus("more...", false)
        } else {
            host.clearMap()
            host.setStatus(null, false)

            FirestoreProvider.getFirestore().b(id).fetch()
                .addOnCompleteListener(CompleteHandler(this, 3))
        }
    }

    /**
     * Reuses the marker for this objectID or creates and records one, so repeated selections add
     * no duplicates.
     */
    fun selectHit(newDlocHit: LocationHitModel) {
        var loc = this.markersById[newDlocHit.objectID]
        if (loc == null) {
            loc = createMarker(newDlocHit)
            this.markersById[newDlocHit.objectID] = loc
        }
        selectMarker(loc)
    }

    /**
     * Replaces any earlier preview with a new untitled-cluster marker at the place. If addMarker
     * returns null, the selection is left unchanged.
     */
    fun selectPlace(latLng: LatLng, title: String?, animate: Boolean) {
        deselectPreview()

        val options = MapMarkerOptions().apply {
            this.title = title
            this.position = latLng
        }

        val m = mMap.addMarker(options)

        if (m != null) {
            previewMarker = m
            setSelectedMarker(m, animate)
            m.showInfoWindow()
        }
    }

    /**
     * refreshMap runs before the optional zoom to 13, and only when the marker actually changes.
     */
    fun setSelectedMarker(marker: MapMarker, animate: Boolean) {
        if (selectedMarker == marker)
            return

        selectedMarker = marker
        host.refreshMap()

        if (animate) {
            val up = CameraUpdates.newLatLngZoom(marker.getPosition(), 13f)
            mMap.updateCamera(up)
        }
    }

    override fun onMapReady(mapHandle: MapHandle) {
        // mapReady and mMap must be set first because setMyLocationEnabled checks the flag and
        // uses the map.
        mapReady = true
        mMap = mapHandle
        setMyLocationEnabled(true)
        clusterManager = ClusterManager(host.getContext2(), mMap)

        // Separate listener instances are registered with the delegate for marker clicks, map
        // clicks and camera moves.
        val markerClickListener = MapInteractionListener(this)
        val markerDelegate: zza = mMap.delegate as MapDelegate
        try {
            val stub = MapListenerStub(markerClickListener)
            val parcel = markerDelegate.zza()
            zzc.zzg(parcel, stub)
            markerDelegate.zzc(37, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e, 0)
        }

        val mapClickListener = MapInteractionListener(this)
        val clickDelegate: zza = mMap.delegate as MapDelegate
        try {
            val stub = MapListenerStub(mapClickListener, 0.toByte())
            val parcel = clickDelegate.zza()
            zzc.zzg(parcel, stub)
            clickDelegate.zzc(29, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e, 0)
        }

        // The cluster and item click listeners are set on both the manager and its current
        // renderer.
        val clusterListener = MapInteractionListener(this)
        clusterManager.clusterClickListener = clusterListener
        clusterManager.renderer.clusterClickListener = clusterListener
        val itemListener = MapInteractionListener(this)
        clusterManager.clusterItemClickListener = itemListener
        clusterManager.renderer.clusterItemClickListener = itemListener

        val r = ClusterItemRenderer(this, host.getContext2(), mMap, clusterManager)

        // detach the previous renderer before installing the new one
        val oldRenderer = clusterManager.renderer
        // Clearing the old renderer's listeners and both marker collections keeps stale markers
        // and callbacks from outliving the swap.
        oldRenderer.clusterItemClickListener = null
        oldRenderer.clusterClickListener = null
        clusterManager.clusterMarkers.clear()
        clusterManager.markers.clear()
        val rendererManager = clusterManager.renderer.clusterManager
        val markers = rendererManager.markers
        markers.infoWindowLongClickListener = null
        markers.markerClickListener = null
        markers.infoWindowClickListener = null
        val clusterMarkers = rendererManager.clusterMarkers
        clusterMarkers.infoWindowLongClickListener = null
        clusterMarkers.markerClickListener = null
        clusterMarkers.infoWindowClickListener = null
        clusterManager.renderer = r
        r.onAdd()
        // The listeners assigned above are applied again to the new renderer, and cluster() then
        // draws the existing items with it.
        clusterManager.renderer.clusterItemClickListener = clusterManager.clusterItemClickListener
        clusterManager.renderer.clusterClickListener = clusterManager.clusterClickListener
        clusterManager.cluster()

        val moveListener = MapMoveListener(this)
        val cameraDelegate: zza = mMap.delegate as MapDelegate
        try {
            val stub = MapListenerStub(moveListener)
            val parcel = cameraDelegate.zza()
            zzc.zzg(parcel, stub)
            cameraDelegate.zzc(99, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e, 0)
        }

        // The last known location is delivered through ActionListener.
        LocationFetcher.fetchLastLocation(locationClient, host.getContext2(), ActionListener(this, 8), null)

        // Show the start location (the caller's BV_INIT_LOC or the restored selection) as a preview
        // marker. Then reverse-geocode it to one result for the address text and the region used
        // by submitLocation.
        if (this.lastSavedSelection != null) {
            val selection = this.lastSavedSelection!!
            selectPlace(selection.toLatLng(), selection.label, true)

            // A geocoder IOException yields null, so no address marker or region is set.
            val list: List<Address>? = try {
                Geocoder(host.getContext2()).getFromLocation(selection.latitude, selection.longitude, 1)
            } catch (e: IOException) {
                null
            }

            if (list.isNullOrEmpty() == false) {
                val text = list!![0].getAddressLine(0)
                host.addMarker(selection.label, text, selection.toLatLng())
                // Only the first result is used; selectedAddress becomes the locality and admin
                // area joined by ", ".
                selectedAddress = StringFormatter.concat(list!![0].locality, ", ", list!![0].adminArea)
            }
        }
    }


    companion object {
        /**
         * Skips objectIDs already on the map, so overlapping searches add nothing twice. It
         * reclusters once per batch, even when no hit is new.
         */
        @JvmStatic
        fun addHitsToMap(
            presenter: JalriVikPresenter,
            hits: List<LocationHitModel>
        ) {
            for (model in hits) {
                if (presenter.markersById.containsKey(model.objectID)) continue
                val marker = presenter.createMarker(model)
                presenter.markersById[model.objectID] = marker
            }
            presenter.clusterManager.cluster()
        }
    }
}

/*
 * Binder stub for several Google Maps callback interfaces, one per secondary constructor. Each
 * constructor fixes a kind number and the interface descriptor, and zza uses kind to choose which
 * listener call to make. Every branch handles only transaction code 1 and returns false for any
 * other code. A handled call writes a no-exception header to the reply, so reply must not be null.
 * The map long-click branch also reverse-geocodes the clicked point to place a marker and select
 * the place.
 */
package app.maps.listeners

import android.location.Geocoder
import android.os.Parcel
import java.io.IOException

import com.google.android.gms.internal.maps.zzag
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.model.LatLng

import app.jalrivik.CameraIdleListener
import app.jalrivik.ModelWrapper
import mapclient.MapClient
import mapdelegate.MapDelegateProxy
import mapmodel.ResultHolder

/**
 * kind selects both the zza branch and the type that listener is cast to; descriptor goes to the
 * zzb constructor.
 */
internal class MapListenerStub private constructor(
    private val kind: Int,
    private val listener: Any,
    descriptor: String,
) : zzb(descriptor) {

    /**
     * The Byte parameter lets this overload coexist with the kind 5 constructor, which also takes
     * a ModelWrapper.
     */
    constructor(listener: ModelWrapper, overloadTag: Byte) : this(1, listener, "com.google.android.gms.maps.internal.IOnMapLongClickListener")
    constructor(listener: BaseViewHolder) : this(2, listener, "com.google.android.gms.maps.internal.IOnMapReadyCallback")
    constructor(listener: AnalyticsEvent) : this(3, listener, "com.google.android.gms.maps.internal.IOnInfoWindowClickListener")
    constructor(listener: UnsetMarker) : this(4, listener, "com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener")
    constructor(listener: ModelWrapper) : this(5, listener, "com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener")
    constructor(listener: AtomicCounter) : this(0, listener, "com.google.android.gms.maps.internal.IOnMarkerClickListener")
    /**
     * Kind 6 has no branch of its own and is handled by the else branch in zza.
     */
    constructor(listener: CameraIdleListener) : this(6, listener, "com.google.android.gms.maps.internal.IOnCameraIdleListener")

    /**
     * Returns true once the call is handled; reply!! throws NullPointerException if a handled call
     * arrives without a reply parcel.
     */
    override fun zza(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (kind) {
            0 -> {
                if (code != 1) return false
                val markerArg = zzag.zzb(data.readStrongBinder())
                zzc.zzd(data)
                val result = (listener as AtomicCounter).onMarkerClick(ResultHolder(markerArg))
                reply!!.writeNoException()
                // The listener's boolean is written back as 1 for true and 0 for false.
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            1 -> {
                if (code != 1) return false
                val latLng = zzc.zza(data, LatLng.CREATOR) as LatLng
                zzc.zzd(data)
                val map = (listener as ModelWrapper).model
                val view = map.host
                // At most one address is requested, and an IOException counts as no address.
                val addresses = try {
                    Geocoder(view.getContext2()).getFromLocation(latLng.latitude, latLng.longitude, 1)
                } catch (e: IOException) {
                    null
                }
                // With an address, its first line is used for both marker texts and as the title,
                // and the selected address becomes locality and adminArea joined by a comma, for
                // example "Springfield, IL".
                val title: String? = if (addresses != null && !addresses.isEmpty()) {
                    val firstLine = addresses[0].getAddressLine(0)
                    view.addMarker(firstLine, addresses[0].getAddressLine(0), latLng)
                    map.selectedAddress = "${addresses[0].locality}, ${addresses[0].adminArea}"
                    firstLine
                } else {
                    view.addMarker(null, "", latLng)
                    null
                }
                // Both paths clear selectedId, select the place with the title and set the status
                // to "Add new".
                map.selectedId = null
                map.selectPlace(latLng, title, false)
                view.setStatus("Add new", true)
                reply!!.writeNoException()
                return true
            }
            2 -> {
                if (code != 1) return false
                // A null binder leaves the delegate null, and MapClient still receives it.
                val binder = data.readStrongBinder()
                var mapDelegate: MapDelegateProxy? = null
                if (binder != null) {
                    // An in-process object that is already a MapDelegateProxy is reused; otherwise
                    // the binder is wrapped in a new proxy for the map delegate descriptor.
                    val local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate")
                    mapDelegate = if (local is MapDelegateProxy) {
                        local
                    } else {
                        MapDelegateProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate")
                    }
                }
                zzc.zzd(data)
                (listener as BaseViewHolder).onMapReady(MapClient(mapDelegate))
                reply!!.writeNoException()
                return true
            }
            3 -> {
                if (code != 1) return false
                val markerArg = zzag.zzb(data.readStrongBinder())
                zzc.zzd(data)
                (listener as AnalyticsEvent).onInfoWindowClick(ResultHolder(markerArg))
                reply!!.writeNoException()
                return true
            }
            4 -> {
                if (code != 1) return false
                val markerArg = zzag.zzb(data.readStrongBinder())
                zzc.zzd(data)
                (listener as UnsetMarker).onInfoWindowLongClick(ResultHolder(markerArg))
                reply!!.writeNoException()
                return true
            }
            5 -> {
                // This branch reads nothing from data and only refreshes the host map.
                if (code != 1) return false
                val map = (listener as ModelWrapper).model
                map.host.refreshMap()
                reply!!.writeNoException()
                // 0 is the false result returned for the my-location button click.
                reply.writeInt(0)
                return true
            }
            else -> {
                // Reached for kind 6 and for any kind not matched above, so the listener must be a
                // CameraIdleListener.
                if (code != 1) return false
                (listener as CameraIdleListener).onCameraIdle()
                reply!!.writeNoException()
                return true
            }
        }
    }
}

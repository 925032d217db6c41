// Stand-in for the obfuscated Google Maps MarkerOptions: b = title (also read as title), d = icon,
// w = z-index, and the position (also a).
package g5

import com.google.android.gms.maps.model.LatLng

open class MapMarkerOptions {
    @JvmField var b: String? = null
    @JvmField var d: BitmapIconDescriptor? = null
    @JvmField var w: Float = 0.0f
    @JvmField var position: LatLng? = null

    /** The position under its obfuscated name. */
    var a: LatLng?
        get() = position
        set(value) { position = value }

    var title: String?
        get() = b
        set(value) { b = value }
}

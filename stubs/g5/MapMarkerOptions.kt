// Stand-in for the obfuscated Google Maps MarkerOptions: b = title, d = icon, w = z-index.
package g5

open class MapMarkerOptions {
    @JvmField var b: String? = null
    @JvmField var d: BitmapIconDescriptor? = null
    @JvmField var w: Float = 0.0f
}

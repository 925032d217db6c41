// Stand-in for the obfuscated Google Maps Marker; c shows its info window (a plain stand-in that
// only records it).
package g5

open class MapMarker {
    var infoWindowShown: Boolean = false
        private set

    fun c() {
        infoWindowShown = true
    }
}

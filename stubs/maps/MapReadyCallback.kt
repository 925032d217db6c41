// Stand-in for the obfuscated Google Maps OnMapReadyCallback: told once the map object exists.
package maps

import T2.l

interface MapReadyCallback {
    fun onMapReady(mapHandle: l)
}

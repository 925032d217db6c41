// Stand-in for building the obfuscated Google Maps map object (GoogleMap) over its delegate, as
// the map-ready listener stub does: the map stand-in T2.l, over a fresh delegate when none came.
package mapclient

import mapsinternal.MapDelegate

fun MapClient(delegate: MapDelegate?): T2.l = if (delegate != null) T2.l(delegate) else T2.l()

// Stand-in for the minified getMapAsync of a map fragment as the app calls it (K): once the served
// fragment has its map, the callback gets the stand-in map object the app's map code works with.
package com.google.android.gms.maps

fun SupportMapFragment.K(callback: maps.MapReadyCallback) {
    getMapAsync { callback.onMapReady(T2.l()) }
}

// Names the map presenter uses for the Google Maps marker and marker options stand-ins in g5.
package mapmodel

typealias MapMarker = g5.MapMarker
typealias MapMarkerOptions = g5.MapMarkerOptions

/** The served Google Maps marker, built over the marker delegate a map listener receives. */
typealias ResultHolder = com.google.android.gms.maps.model.Marker

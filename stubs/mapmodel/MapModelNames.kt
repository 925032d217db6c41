// Names the map presenter uses for the Google Maps marker and marker options stand-ins in g5.
package mapmodel

typealias MapMarker = g5.MapMarker
typealias MapMarkerOptions = g5.MapMarkerOptions

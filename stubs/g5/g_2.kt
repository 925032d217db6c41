// Name the court details use for the Google Maps MarkerOptions stand-in.
package g5

typealias g_2 = MapMarkerOptions

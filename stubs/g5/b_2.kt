// Name the court details use for the Google Maps BitmapDescriptor stand-in.
package g5

typealias b_2 = BitmapIconDescriptor

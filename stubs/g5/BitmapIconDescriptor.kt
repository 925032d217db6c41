// Stand-in for the obfuscated Google Maps BitmapDescriptor over its source (a).
package g5

class BitmapIconDescriptor(@JvmField val a: Any?)

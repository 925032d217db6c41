// Stand-in for the obfuscated Google Maps OnMapReadyCallback as the court details call it: t gets
// the map object once it exists.
package e5

interface f_2 {
    fun t(map: T2.l)
}

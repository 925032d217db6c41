// Stand-in for the obfuscated Compose Key (a the packed key: the native key code in the high 32
// bits); its companion holder n is read only for its class initialisation.
package B0

data class a_2(@JvmField val a: Long) {
    companion object {
        @JvmField val n: Any = this
    }
}

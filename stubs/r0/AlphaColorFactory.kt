// Stand-in for the renamed Compose Size constants: DEFAULT is the packed Size.Unspecified (NaN, NaN).
package r0

object AlphaColorFactory {
    const val DEFAULT: Long = (0x7fc00000L shl 32) or 0x7fc00000L
}

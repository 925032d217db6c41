// Stand-in for the obfuscated Compose text-field minimum size: b gives the packed size of one line
// of text in the style (here no text is measured: 0 by 0).
package M

object z0_2 {
    @JvmStatic
    fun b(style: Any?, density: Any?, fontResolver: Any?): Long = 0L
}

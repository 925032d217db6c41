// Stand-in for a renamed bit-interleaving helper of a crypto library.
package app.dispatch

object BitOps {
    /** Swaps the bits selected by mask with the bits shift places above them (a delta swap). */
    @JvmStatic
    fun permuteStep(shift: Int, value: Long, mask: Long): Long {
        val t = (value xor (value ushr shift)) and mask
        return value xor t xor (t shl shift)
    }
}

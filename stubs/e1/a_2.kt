// Stand-in for the obfuscated Compose Constraints, boxed (a the packed value): here the minimum
// and maximum width and height, 16 bits each (0xFFFF stands for no limit). a copies constraints,
// a clear mask bit (1 min width, 2 max width, 4 min height, 8 max height) taking the given value;
// j/h/i/g read the minimum width, maximum width, minimum height and maximum height; b packs, d
// says whether the width is bounded.
package e1

class a_2(@JvmField val a: Long) {
    companion object {
        private fun part(constraints: Long, index: Int): Int = ((constraints ushr (16 * index)) and 0xFFFF).toInt()

        private fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
            (minWidth.toLong() and 0xFFFF) or ((maxWidth.toLong() and 0xFFFF) shl 16) or
                ((minHeight.toLong() and 0xFFFF) shl 32) or ((maxHeight.toLong() and 0xFFFF) shl 48)

        @JvmStatic
        fun a(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long = pack(
            if (mask and 1 != 0) j(constraints) else minWidth,
            if (mask and 2 != 0) h(constraints) else maxWidth,
            if (mask and 4 != 0) i(constraints) else minHeight,
            if (mask and 8 != 0) g(constraints) else maxHeight,
        )

        /** Packs constraints; Int.MAX_VALUE (no limit) is stored as 0xFFFF. */
        @JvmStatic
        fun b(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            fun bound(value: Int) = if (value == Int.MAX_VALUE) 0xFFFF else value
            return pack(minWidth, bound(maxWidth), minHeight, bound(maxHeight))
        }

        /** Whether the maximum width has a limit. */
        @JvmStatic fun d(constraints: Long): Boolean = h(constraints) != 0xFFFF

        @JvmStatic fun j(constraints: Long): Int = part(constraints, 0)
        @JvmStatic fun h(constraints: Long): Int = part(constraints, 1)
        @JvmStatic fun i(constraints: Long): Int = part(constraints, 2)
        @JvmStatic fun g(constraints: Long): Int = part(constraints, 3)
    }
}

// Stand-in for an obfuscated merged library class: e, f, h, j, k, n and p are renderer stand-ins that
// draw nothing; S adds a header value to a request builder; L, c, q for text constraints, a0 the
// navigator. As a class it is also the base of the stand-in key parameters that
// encodePrivateKeyInfo tells apart.
package f5

open class d_2 {
    companion object {
        @JvmStatic fun e(vararg args: Any?) {}
        @JvmStatic fun f(vararg args: Any?) {}
        @JvmStatic fun h(vararg args: Any?) {}
        @JvmStatic fun j(vararg args: Any?) {}
        @JvmStatic fun k(vararg args: Any?) {}
        @JvmStatic fun n(vararg args: Any?) {}
        @JvmStatic fun p(vararg args: Any?) {}

        /** Key event type equality (2 down, 1 up). */
        @JvmStatic fun K(type: Int, other: Int): Boolean = type == other

        /** Value-class equality of two ints. */
        @JvmStatic fun L(value: Int, other: Int): Boolean = value == other

        /** Constraints from the four bounds, in e1.a_2's packing. */
        @JvmStatic fun c(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long = e1.a_2.b(minWidth, maxWidth, minHeight, maxHeight)

        /** The largest height that can be packed beside a width: e1.a_2 gives each bound 16 bits. */
        @JvmStatic fun q(width: Int): Int = 0xFFFE

        /** The Financial Connections navigator of the composition (a stand-in owning no navigation). */
        @JvmStatic fun a0(composer: Any?): ha.u_2 = ha.u_2()

        @JvmStatic
        fun S(builder: Any, name: String, value: Any?) {
            if (builder is Hc.d_2 && value != null) builder.headers.getOrPut(name) { ArrayList() }.add(value.toString())
        }
    }
}

// Stand-in for an obfuscated merged library class: e, f, h, j, k and n are renderer stand-ins that
// draw nothing; S adds a header value to a request builder. As a class it is also the base of the
// stand-in key parameters that encodePrivateKeyInfo tells apart.
package f5

open class d_2 {
    companion object {
        @JvmStatic fun e(vararg args: Any?) {}
        @JvmStatic fun f(vararg args: Any?) {}
        @JvmStatic fun h(vararg args: Any?) {}
        @JvmStatic fun j(vararg args: Any?) {}
        @JvmStatic fun k(vararg args: Any?) {}
        @JvmStatic fun n(vararg args: Any?) {}

        @JvmStatic
        fun S(builder: Any, name: String, value: Any?) {
            if (builder is Hc.d_2 && value != null) builder.headers.getOrPut(name) { ArrayList() }.add(value.toString())
        }
    }
}

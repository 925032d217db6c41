// Stand-in for the obfuscated state of a Financial Connections pane: the load state of its payload
// and a flag. a is its copy in the minified form: bit 1 of mask keeps the old payload, bit 2 the
// old flag.
package M9

class h_2(@JvmField val payload: ha.e_2, @JvmField val flag: Boolean) {
    companion object {
        @JvmStatic
        fun a(state: h_2, payload: ha.e_2, flag: Boolean, mask: Int): h_2 =
            h_2(if (mask and 2 != 0) state.payload else payload, if (mask and 4 != 0) state.flag else flag)
    }
}

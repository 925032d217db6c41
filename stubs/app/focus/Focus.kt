// Stand-ins for a focus frame a selection asks for before its callback runs (request, a plain
// stand-in that does nothing) and a color spec an item clears.
package app.focus

class Frame {
    companion object {
        @JvmStatic
        fun request(frame: Frame) {}
    }
}

interface ColorSpec {
    fun clear()
}

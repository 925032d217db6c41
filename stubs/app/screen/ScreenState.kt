// Stands in for a renamed screen state whose copy replaces its details and keeps the rest.
package app.screen

/** What a screen shows. */
interface ScreenDetails

class ScreenState(val title: Any? = null, val details: ScreenDetails? = null) {
    companion object {
        /** The lowered copy call: a set bit in mask keeps that property of state (bit 21 title, bit 22 details). */
        @JvmStatic
        fun copyWith(state: ScreenState, title: Any?, details: ScreenDetails?, mask: Int): ScreenState =
            ScreenState(
                if (mask and (1 shl 21) != 0) state.title else title,
                if (mask and (1 shl 22) != 0) state.details else details,
            )
    }
}

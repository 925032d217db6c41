// Stands in for a renamed library screen state that can carry an overlay. copyWith is its
// lowered copy: mask bits 1, 2 and 4 keep the state's own flag, first and second; the overlay is
// always the one given.
package app.screens

import app.overlays.OverlayContent

class OverlayState(val content: OverlayContent, val id: Int?)

class ScreenState(val flag: Boolean, val first: Any?, val second: Any?, val overlay: OverlayState?) {
    companion object {
        @JvmStatic
        fun copyWith(state: ScreenState, flag: Boolean, first: Any?, second: Any?, overlay: OverlayState?, mask: Int) =
            ScreenState(
                if (mask and 1 != 0) state.flag else flag,
                if (mask and 2 != 0) state.first else first,
                if (mask and 4 != 0) state.second else second,
                overlay,
            )
    }
}

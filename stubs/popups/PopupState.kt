// Stands in for a Compose popup's visibility state and its hide step.
package popups

class PopupState(visible: Boolean = false) {
    var isVisible: Boolean = visible

    companion object {
        @JvmStatic
        fun hide(state: PopupState) {
            state.isVisible = false
        }
    }
}

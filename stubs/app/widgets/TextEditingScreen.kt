// Stands in for a library text-editing screen's composable: a renderer stand-in that draws nothing.
package app.widgets

object TextEditingScreen {
    @JvmStatic fun Content(vararg args: Any?) {}
}

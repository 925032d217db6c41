// Stands in for the renamed button composable (its click action and content): a renderer stand-in
// that draws nothing.
package buttons

object Buttons {
    @JvmStatic
    fun button(vararg args: Any?) {}
}

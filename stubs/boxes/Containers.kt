// Stands in for the renamed container composable (a modifier and its content): a renderer stand-in
// that draws nothing.
package boxes

object Containers {
    @JvmStatic
    fun container(vararg args: Any?) {}
}

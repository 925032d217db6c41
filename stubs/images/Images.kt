// Stand-in for the renamed Compose Image composable: a renderer stand-in that draws nothing.
package images

object Images {
    @JvmStatic fun image(vararg args: Any?) {}
}

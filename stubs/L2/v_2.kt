// Stand-in for an obfuscated Compose Material button composable (c): a renderer stand-in that
// draws nothing. a is the Google Maps BitmapDescriptorFactory holder under the same name.
package L2

object v_2 {
    @JvmStatic fun c(vararg args: Any?) {}

    val a: PaneNavigator.DescriptorFactory get() = PaneNavigator.descriptorFactory
}

// Stand-in for an obfuscated Compose Material button composable (c): a renderer stand-in that
// draws nothing. a is the Google Maps BitmapDescriptorFactory holder under the same name.
package L2

object v_2 {
    @JvmStatic fun c(vararg args: Any?) {}

    /** A text composable: a renderer stand-in that draws nothing. */
    @JvmStatic fun b(vararg args: Any?) {}

    /** rememberScrollState: a scroll state at 0, kept in the composer's slot. */
    @JvmStatic
    fun H(composer: Any?): androidx.compose.foundation.ScrollState {
        val c = composer as androidx.compose.runtime.Composer
        var state = c.rememberedValue()
        if (state === androidx.compose.runtime.Composer.Empty) {
            state = androidx.compose.foundation.ScrollState(0)
            c.updateRememberedValue(state)
        }
        return state as androidx.compose.foundation.ScrollState
    }

    val a: PaneNavigator.DescriptorFactory get() = PaneNavigator.descriptorFactory
}

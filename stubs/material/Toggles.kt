// Stand-ins for the renamed Material switch composable (toggle: enabled, target, modifier, colors,
// composer, changed flags; a renderer stand-in that draws nothing) and its colors (nothing reads
// their members).
package material

object Toggles {
    @JvmStatic fun toggle(vararg args: Any?) {}
}

open class ToggleColors

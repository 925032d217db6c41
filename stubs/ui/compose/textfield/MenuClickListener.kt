// Stand-in for the renamed Material text-field decoration layout; DecorationLayout is a renderer
// stand-in that lays out nothing.
package ui.compose.textfield

object MenuClickListener {
    @JvmStatic fun DecorationLayout(vararg args: Any?) {}
}

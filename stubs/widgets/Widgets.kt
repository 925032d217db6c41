// Stand-in for a renamed Compose lazy column (lazyColumn: modifier, list state, content padding,
// reverse layout, arrangement, alignment, fling behaviour, scroll enabled, content, composer,
// changed flags): a renderer stand-in that lays out nothing.
package widgets

object Widgets {
    @JvmStatic fun lazyColumn(vararg args: Any?) {}
}

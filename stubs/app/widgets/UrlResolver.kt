// Stands in for a library composable that shows a text label under a modifier: a renderer
// stand-in that draws nothing.
package app.widgets

object UrlResolver {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun label(changed: Int, composer: Any?, modifier: Any?, text: String) {}
}

// Stands in for renamed payment-form pieces under app.fields: the image composable (draws nothing),
// a formatted text with its format arguments, and a string resource with optional arguments.
package app.fields

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ImageViews {
    @JvmStatic
    fun Image(url: String?, fitWidth: Boolean, modifier: Modifier, useIntrinsicSize: Boolean, composer: Composer, changed: Int, defaults: Int) {}
}

/** A text whose [source] holds its format arguments. */
class FormattedText(@JvmField val source: Source) {
    class Source(@JvmField val values: Array<Any?>)
}

class ResolvableString(@JvmField val resId: Int, @JvmField val args: Array<Any?>? = null)

// Stand-in for a payment screen's error composable (a renderer that draws nothing).
package errorviews

import androidx.compose.runtime.Composer

object ComposeError {
    @JvmStatic
    fun show(error: Any?, composer: Composer, changed: Int) {}
}

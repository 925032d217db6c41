// Stands in for renamed bank-linking screens: the content screen and the error screen, with their
// retry and close callbacks; renderers that draw nothing.
package errors

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
object ComposeError {
    @JvmStatic
    fun contentScreen(content: content.ComposeContent, first: Any?, second: Any?, dispatcher: Any?, composer: Composer, changed: Int) {}

    @JvmStatic
    fun errorScreen(error: Throwable, first: Any?, second: Any?, dispatcher: Any?, composer: Composer, changed: Int) {}
}

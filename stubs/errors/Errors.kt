// Stands in for a renamed error content renderer (error, composer, changed flags); it draws nothing.
package errors

import androidx.compose.runtime.Composer

object Errors {
    @JvmStatic fun errorContent(error: Throwable, composer: Composer?, changed: Int) {}
}

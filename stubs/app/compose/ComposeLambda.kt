// Stands in for a renamed Compose content lambda of the address sheet (the themed navigation host
// it composes is not rebuilt): it draws nothing.
package app.compose

import androidx.compose.runtime.Composer

class ComposeLambda(
    @JvmField val state: Any?,
    @JvmField val owner: Any?,
    @JvmField val controller: Any?,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd()
    }
}

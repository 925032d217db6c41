// Stands in for a renamed prompt dialog composable with its three callbacks; a renderer that draws
// nothing.
package remember

import androidx.compose.runtime.Composer
import prompts.PromptState

@Suppress("UNUSED_PARAMETER")
object RememberUtils {
    @JvmStatic
    fun promptDialog(state: PromptState, first: Function0<Unit>, second: Function0<Unit>, third: Function0<Unit>, composer: Composer, changed: Int) {}
}

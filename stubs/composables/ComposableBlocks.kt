// Hands renamed composable-lambda pieces on to Compose: the lambda (invoked with its scope, the
// composer and the changed flags) and its factory with tracking on.
package composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

typealias ComposableBlock = ComposableLambda

object ComposableBlocks {
    @JvmStatic
    fun block(key: Int, composer: Composer, lambda: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, lambda)
}

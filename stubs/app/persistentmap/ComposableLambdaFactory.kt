// Stands in for the renamed Compose factory of remembered composable lambdas (handed on to
// Compose's composableLambda).
package app.persistentmap

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdaFactory {
    @JvmStatic
    fun composableLambda(key: Int, composer: Composer, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}

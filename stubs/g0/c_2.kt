// Stand-in for obfuscated Compose runtime lambda helpers: b and c = composableLambda(composer,
// key, tracked, block).
package g0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object c_2 {
    @JvmStatic fun b(key: Int, composer: Any?, block: Any): ComposableLambda = composableLambda(composer as Composer, key, true, block)

    @JvmStatic fun c(key: Int, composer: Any?, block: Any): ComposableLambda = composableLambda(composer as Composer, key, true, block)
}

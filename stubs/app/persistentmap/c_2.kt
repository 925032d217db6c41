// Stand-in for an obfuscated Compose runtime helper: b = composableLambda(composer, key, tracked, block).
package app.persistentmap

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object c_2 {
    @JvmStatic fun b(key: Int, composer: Any?, block: Any): ComposableLambda = composableLambda(composer as Composer, key, true, block)
}

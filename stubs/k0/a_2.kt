// Stand-in for obfuscated Compose modifier helpers: d = the composer's materialized modifier; b =
// composed (a plain stand-in: the factory is not run, the modifier comes back unchanged).
package k0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object a_2 {
    @JvmStatic fun b(modifier: Modifier, inspectorInfo: Any?, factory: Any?): Modifier = modifier

    @JvmStatic fun d(composer: Any, modifier: Modifier): Modifier = (composer as Composer).materialize(modifier)
}

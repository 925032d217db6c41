// Stand-in for an obfuscated Compose modifier helper: d = the composer's materialized modifier.
package k0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object a_2 {
    @JvmStatic fun d(composer: Any, modifier: Modifier): Modifier = (composer as Composer).materialize(modifier)
}

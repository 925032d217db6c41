// Stands in for Compose's stringResource as lowered code calls it: the string of an id, read from
// the composition's context.
package app.res

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

object StringResources {
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = composer.consume(LocalContext).getString(id)
}

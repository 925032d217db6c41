// Stand-in for obfuscated Compose resource helpers: N = stringResource (the string of the context
// the composer provides; empty without one); q and s are renderer stand-ins that draw nothing.
package a

import android.content.Context
import androidx.compose.ui.platform.LocalContext

object a_2 {
    @JvmStatic
    fun N(id: Int, composer: Any?): String {
        val context = (composer as? Y.p_2)?.k(LocalContext) as? Context
        return context?.getString(id) ?: ""
    }

    @JvmStatic fun q(vararg args: Any?) {}

    @JvmStatic fun s(vararg args: Any?) {}
}

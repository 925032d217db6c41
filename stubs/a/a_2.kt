// Stand-in for the obfuscated Compose string-resource reader: N(id, composer) is the string of
// resource id in the composition's Context, L a resolvable string's text; q and s are renderer stand-ins that draw nothing.
package a

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext

object a_2 {
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun N(id: Int, composer: Composer): String =
        composer.consume(LocalContext).getString(id)

    /** A resolvable string inside a composition: a string resource id is looked up, anything else is its text. */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun L(value: Any?): String =
        if (value is Int) androidx.compose.ui.res.stringResource(value) else value?.toString().orEmpty()

    @JvmStatic fun q(vararg args: Any?) {}

    @JvmStatic fun s(vararg args: Any?) {}

    /** rememberSaveableStateHolder as a plain stand-in: a holder that keeps nothing. */
    @JvmStatic fun K(composer: Any?): Any = Any()

    /** BackHandler(enabled, onBack) as a plain stand-in: no back press reaches it. */
    @JvmStatic fun b(enabled: Boolean, onBack: Function0<*>, composer: Any?, changed: Int, defaults: Int) {}
}

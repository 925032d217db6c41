// Stand-in for the obfuscated MaterialTheme accessors: b = the current colors (from the served
// LocalColors), c = the current typography (K2_2.b; inside a composition without a composer, its styles).
@file:OptIn(InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package R

import androidx.compose.material.LocalColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

object b1_2 {
    @JvmStatic fun b(composer: Any?): Z_2 = Z_2.of((composer as Composer).consume(LocalColors))

    @JvmStatic fun c(composer: Any?): J2_2 = (composer as Composer).consume(K2_2.b) as J2_2

    /** The current typography's styles inside a composition: d is h4. */
    class Styles(served: androidx.compose.material.Typography) {
        @JvmField val d: androidx.compose.ui.text.TextStyle = served.h4
    }

    @androidx.compose.runtime.Composable
    @JvmStatic fun c(): Styles = Styles(androidx.compose.material.MaterialTheme.typography)
}

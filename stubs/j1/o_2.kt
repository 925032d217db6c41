// Stand-in for an obfuscated class that R8 merged into this package: m() hands out the default
// FirebaseAuth (as app.forms.o_2 does), k = clipToBounds; c a payment
// method row, a renderer stand-in that draws nothing.
package j1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds

object o_2 {
    @JvmStatic fun c(vararg args: Any?) {}

    @JvmStatic fun m() = app.forms.o_2.m()

    /** A column-like container composable: a renderer stand-in that draws nothing. */
    @JvmStatic fun h(vararg args: Any?) {}

    @JvmStatic fun k(modifier: Modifier): Modifier = modifier.clipToBounds()
}

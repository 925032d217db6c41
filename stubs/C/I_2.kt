// Stand-in for an obfuscated R8-merged class of composable content lambdas (kind 11: content under
// the theme's text style; kind 25: a bottom-sheet destination's content for its entry): a renderer
// stand-in that draws nothing.
package C

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
class I_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {}
}

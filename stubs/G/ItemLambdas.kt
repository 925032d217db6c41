@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-ins for obfuscated lambdas of a lazy layout item provider: l is an item's content, also
// the restart of other merged composables (kind tells which; the renderers are not part of this
// stand-in, so it draws nothing); m_2 restarts an item's group by
// drawing the item again with the saved change flags.
package G

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class l(@JvmField val provider: Any?, @JvmField val index: Int, @JvmField val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd()
    }
}

class m_2(
    @JvmField val provider: H.P_2,
    @JvmField val index: Int,
    @JvmField val key: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        provider.e(index, key, composer, updateChangedFlags(changed or 1))
    }
}

// Stand-ins for renamed Compose runtime helpers as a card-scan screen's lowered code calls them:
// updateChangedFlags the served one, setNodeValue the node updater's set (store the value and
// apply the block to the current node when inserting or when the value changed), NodeUpdater the
// skippable updater around a composer, StateHolder the state an action row is drawn for (nothing
// reads its members).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package composeutil

import androidx.compose.runtime.Composer

object ComposeUtils {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun setNodeValue(composer: Composer, value: Any?, block: Any) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Any?.(Any?) -> Unit)
        }
    }
}

typealias NodeUpdater = Y.H0_2

open class StateHolder

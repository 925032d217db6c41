// Stand-in for renamed navigation-compose dialog effects' disposal. Kind 1: the dialog entry's
// transition completes on the dialog navigator and the entry leaves the list of entries being
// shown. The transition form (entries, entry, scope) has nothing to undo here.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package disposables

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

class DisposeAction private constructor(
    private val kind: Int,
    private val navigator: Any?,
    private val entry: Any?,
    private val entries: MutableList<Any?>?,
) : DisposableEffectResult {
    constructor(navigator: Any?, entry: Any?, entries: MutableList<Any?>?, kind: Int) : this(kind, navigator, entry, entries)

    constructor(entries: MutableList<Any?>?, entry: Any?, scope: Any?) : this(-1, null, entry, entries)

    override fun dispose() {
        when (kind) {
            1 -> {
                (navigator as DialogNavigator).onTransitionComplete(entry as NavBackStackEntry)
                entries?.remove(entry)
            }
        }
    }
}

// Stands in for members the lowered payment lambdas read in forms their served classes do not
// offer: a Compose density converting dp in call form, a recompose scope's owner (its
// invalidation handed on to RecomposeScope.invalidate, which asks the owner), and the emoji
// picker's private item list (read by reflection).
package app.payments.lambdas

import androidx.compose.runtime.RecomposeScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.emoji2.emojipicker.EmojiPickerView

fun Density.toPx(dp: Dp): Float = with(this) { dp.toPx() }

class ScopeOwner(private val scope: RecomposeScope) {
    @Suppress("UNUSED_PARAMETER")
    fun invalidate(scope: RecomposeScope, instance: Any?) {
        this.scope.invalidate()
    }
}

val RecomposeScope.owner: ScopeOwner?
    get() = ScopeOwner(this)

val EmojiPickerView.emojiPickerItems: Any?
    get() = EmojiPickerView::class.java.getDeclaredField("emojiPickerItems").apply { isAccessible = true }.get(this)

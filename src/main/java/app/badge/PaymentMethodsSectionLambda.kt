/*
 * Captures every argument of a PaymentMethodsSection.content call, including two changed-flag
 * words and one default-flag word. When invoked with a composer, it repeats that call with the
 * same inputs. The fields are passed through in constructor order, so their order must match the
 * parameter order of content.
 */
package app.badge

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.graphics.AlphaColorFactory
import app.runtime.ComposeUtils
import app.shapes.ShapeHolder
import kotlin.jvm.internal.Lambda

class PaymentMethodsSectionLambda(
    val visibleItems: Float,
    val isLoading: Boolean,
    val state: GameConfirmationDialog,
    val onCategoryClick: Boolean,
    val onConfirm: Boolean,
    val errorText: Int,
    val onDismiss: Modifier,
    val linkUrl: AlphaColorFactory,
    val pressedScale: Int?,
    val onToggle: String,
    val onExpandToggle: ShapeHolder,
    val title: String,
    val isVisible: Boolean,
    val menuItems: Function0<*>,
    val secondaryAction: Function0<*>,
    val label: String,
    val subLabel: String,
    val closeAction: Function0<*>,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // Only the first flag word gets its low bit set before updateChangedFlags. The second goes
        // through updateChangedFlags unchanged, and defaultFlags is forwarded as stored.
        val changed = ComposeUtils.updateChangedFlags(changedFlags or 1)
        val changed1 = ComposeUtils.updateChangedFlags(changedFlags1)
        PaymentMethodsSection.content(
            visibleItems, isLoading, state, onCategoryClick, onConfirm, errorText, onDismiss, linkUrl,
            pressedScale, onToggle, onExpandToggle, title, isVisible, menuItems, secondaryAction, label,
            subLabel, closeAction, composer, changed, changed1, defaultFlags
        )
    }
}

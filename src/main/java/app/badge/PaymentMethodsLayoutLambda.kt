/*
 * Lays out a horizontal row of payment method cards inside a constraints scope and sizes each card
 * from the maximum width. The card width is remembered and recomputed only when that width or the
 * method count changes. It then goes into PaymentMethodsLayoutContent together with the methods,
 * badge count, image loader, enabled flag and selection callback. SelectableItemWithDefaults
 * renders that content with LayoutSpacing padding and spacing.
 */
package app.badge

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.collections.MathUtils
import app.compose.widgets.ErrorState
import app.dimension.DpValue
import app.layout.Arrangements
import app.layout.BoxWithConstraintsScope
import app.runtime.*
import app.runtime.SlotDefaults
import app.utils.ComposeJsonUtils
import com.stripe.android.uicore.image.StripeImageLoader
import kotlin.jvm.internal.Lambda
import java.util.NoSuchElementException

class PaymentMethodsLayoutLambda(
    val methods: List<*>,
    val currentSelection: ErrorState,
    val isEnabled: Boolean,
    val badgeCount: Int,
    val imageLoader: StripeImageLoader,
    val onStyleSelected: Function1<*, *>
) : Lambda<Unit>(3), Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // When the low bits of changed are clear, the composer is asked whether scope changed, and
        // 4 is ORed in if so, 2 if not.
        val flags = if ((changed and 0xe) == 0) {
            changed or (if ((composer as RuntimeComposer).changedInstance(scope)) 4 else 2)
        } else {
            changed
        }
        // The whole body is skipped only when the masked flags equal 18 and the composer reports
        // skipping.
        if ((flags and 0x5b) == 18 && (composer as RuntimeComposer).isSkipping()) {
            (composer as RuntimeComposer).skipGroup()
        } else {
            val widthPx = scope.maxWidth()
            var cellCount = methods.size
            val runtimeComposer = composer as RuntimeComposer
            runtimeComposer.beginGroup(-709663121)
            runtimeComposer.beginGroup(-653338440)
            // The non-short-circuit or runs both comparisons every time, so the composer records
            // the new width and count even when the first already reports a change.
            val inputsChanged = runtimeComposer.changedFloat(widthPx) or runtimeComposer.changedInt(cellCount)
            var cached = runtimeComposer.readRemembered()
            if (inputsChanged || cached === SlotDefaults.EMPTY) {
                val availableWidth = widthPx - LayoutSpacing.outerPadding * 2
                val cardFixedWidth = 90f
                val count = cellCount.toFloat()
                val spacing = LayoutSpacing.itemSpacing
                // From here cellCount holds the number of gaps, one less than the number of
                // methods.
                cellCount--
                val totalSpacing = cellCount * spacing
                val cardWidth: Float
                // Fit example with available width 360, itemSpacing 12 and three methods: 3 × 90 +
                // 24 = 294 fits, so each card gets (360 − 24) / 3 = 112.
                if (java.lang.Float.compare(cardFixedWidth * count + totalSpacing, availableWidth) <= 0) {
                    // All cards fit: share the remaining width evenly
                    cardWidth = (availableWidth - totalSpacing) / count
                } else {
                    // Cards overflow: pick the smallest width that leaves a partly visible card
                    val iterator = (MathUtils.containerDefaults(arrayOf(0.3f, 0.4f, 0.5f)) as Iterable<*>).iterator()
                    if (!iterator.hasNext()) {
                        throw NoSuchElementException()
                    }
                    val firstStep = (iterator.next() as Number).toFloat()
                    val remainingWidth = availableWidth - cardFixedWidth
                    val firstCount = ((remainingWidth - cardFixedWidth * firstStep) / (cardFixedWidth + spacing)).toInt()
                    // Example with width 360, spacing 12 and fraction 0.5: (270 − 45) / 102
                    // truncates to 2, giving (360 − 24) / 3.5 = 96. Fractions 0.3 and 0.4 give
                    // about 101.8 and 98.8, so 96 is kept.
                    var minScale = DpValue((availableWidth - spacing * firstCount) / (firstCount + 1 + firstStep))
                    while (iterator.hasNext()) {
                        val step = (iterator.next() as Number).toFloat()
                        val stepSpacing = LayoutSpacing.itemSpacing
                        val stepCount = ((remainingWidth - cardFixedWidth * step) / (cardFixedWidth + stepSpacing)).toInt()
                        val scale = DpValue((availableWidth - stepSpacing * stepCount) / (stepCount + 1 + step))
                        if (minScale.compareTo(scale) > 0) {
                            minScale = scale
                        }
                    }
                    cardWidth = minScale.value
                }
                // Stored in the remember slot so that later compositions with the same width and
                // count reuse it without recomputing.
                cached = DpValue(cardWidth)
                runtimeComposer.writeRemembered(cached)
            }
            val itemWidth = (cached as DpValue).value
            // Closes the two groups opened before the remember block, in reverse order; opens and
            // closes must stay balanced.
            runtimeComposer.closeGroup(false)
            runtimeComposer.closeGroup(false)
            val contentPadding = androidx.compose.foundation.layout.a_2.a(2, LayoutSpacing.outerPadding)
            val startArrangement = Arrangements.start
            val arrangement = Arrangements.spacedBy(LayoutSpacing.itemSpacing)
            val modifier = Modifier.testTag("PaymentMethodsUITestTag")
            // The remembered width is the only computed input here; the other arguments are the
            // values captured by the constructor.
            val content = PaymentMethodsLayoutContent(methods, badgeCount, itemWidth, imageLoader, isEnabled, onStyleSelected)
            ComposeJsonUtils.SelectableItemWithDefaults(
                modifier, currentSelection, contentPadding, false, arrangement, null, null, isEnabled, content,
                composer, 24966, 104
            )
        }
    }
}

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")
// Stands in for renamed pieces the text dispatcher (text.DispatchLambda) reads: the text measure
// policy's link flag and its link-placeable measuring (no link placeables are measured here), the
// key-code test, the legacy text field state, and names that library versions keep differently:
// the phone controller's focus flow (set through onFocusChange), the emoji picker's scope and its
// first position of a header group.
package text

import android.view.KeyEvent
import androidx.emoji2.emojipicker.EmojiPickerItems
import androidx.emoji2.emojipicker.EmojiPickerView
import com.stripe.android.uicore.elements.PhoneNumberController
import kotlinx.coroutines.CoroutineScope

typealias FieldState = app.textfield.FieldState

/** The measure policy of a text with links: whether link placeables are measured. */
class FieldMeasurePolicy(@JvmField val shouldMeasureLinks: () -> Boolean)

object TextLayoutHelpers {
    /** The link placeables with their offsets; none are measured here. */
    @JvmStatic
    fun measurePlaceables(measurables: List<*>, shouldMeasureLinks: () -> Boolean): List<*>? = null

    @JvmStatic
    fun isKeyCode(keyCode: Int, event: KeyEvent): Boolean = event.keyCode == keyCode
}

/** The phone controller's focus state; updateState hands the flag to onFocusChange. */
class FocusFlow(private val controller: PhoneNumberController) {
    fun updateState(expected: Any?, value: Boolean) = controller.onFocusChange(value)
}

val PhoneNumberController.q: FocusFlow get() = FocusFlow(this)

/** The picker's coroutine scope (read through its accessor, not its private field). */
val EmojiPickerView.d: CoroutineScope
    get() = EmojiPickerView::class.java.getMethod("access\$getScope\$p", EmojiPickerView::class.java).invoke(null, this) as CoroutineScope

/** The position of the first item of the header group at groupIndex. */
fun EmojiPickerItems.groupIndexOf(groupIndex: Int): Int = firstItemPositionByGroupIndex(groupIndex)

/**
 * The picker's item list and its recent-items group, which the served picker keeps in private
 * fields: read by reflection (a direct read of a library's private field breaks the JVM backend).
 */
val EmojiPickerView.pickerItems: EmojiPickerItems
    get() = EmojiPickerView::class.java.getDeclaredField("emojiPickerItems").apply { isAccessible = true }.get(this) as EmojiPickerItems

val EmojiPickerView.recentGroup: androidx.emoji2.emojipicker.ItemGroup
    get() = EmojiPickerView::class.java.getDeclaredField("recentItemGroup").apply { isAccessible = true }.get(this) as androidx.emoji2.emojipicker.ItemGroup

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for obfuscated members the dispatchers call on served library classes: the phone
// controller's "accept any input" flag (c) and text change (t), the emoji picker's pick listener
// (u), recent-emoji store (e) and "recent list needs refreshing" flag (f), the address sheet's view
// model (i, c), and a rect's packed top-left corner; plus the address sheet's dismiss callback.
package app.client

import androidx.compose.ui.geometry.Rect
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.emoji2.emojipicker.EmojiViewItem
import app.address.AddressSheetModel
import app.state.RecentEmojiStore
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.uicore.elements.PhoneNumberController
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope

val PhoneNumberController.c: Boolean
    get() = PhoneNumberController::class.java.getDeclaredField("acceptAnyInput").apply { isAccessible = true }.getBoolean(this)

fun PhoneNumberController.t(value: String) = onValueChange(value)

/** The picker's pick listener as the click handler calls it. */
class EmojiPickHandler(@JvmField val listener: androidx.core.util.Consumer<EmojiViewItem>) {
    fun onPicked(item: EmojiViewItem) = listener.accept(item)
}

@Suppress("UNCHECKED_CAST")
val EmojiPickerView.u: EmojiPickHandler?
    get() = (EmojiPickerView::class.java.getDeclaredField("onEmojiPickedListener").apply { isAccessible = true }
        .get(this) as androidx.core.util.Consumer<EmojiViewItem>?)?.let { EmojiPickHandler(it) }

/** The recent emoji list, read from and saved to the picker's preferences. */
val EmojiPickerView.e: Any
    get() = RecentEmojiStore(context.getSharedPreferences("androidx.emoji2.emojipicker.preferences", 0))

var EmojiPickerView.f: Boolean
    get() = recentFlag().getBoolean(this)
    set(value) = recentFlag().setBoolean(this, value)

private fun recentFlag() =
    EmojiPickerView::class.java.getDeclaredField("recentNeedsRefreshing").apply { isAccessible = true }

private val sheetModels = WeakHashMap<AddressElementActivity, AddressSheetModel>()

internal fun AddressElementActivity.i(): AddressSheetModel = synchronized(sheetModels) { sheetModels.getOrPut(this) { AddressSheetModel() } }

internal val AddressElementActivity.c: Lazy<AddressSheetModel>
    get() = lazyOf(i())

/** The packed top-left corner (x in the high half). */
fun Rect.topLeft(): Long = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)

/** The address sheet's dismiss callback: closes the sheet's activity (kind tells the call site). */
internal class ScopeLambda(
    @JvmField val scope: CoroutineScope,
    @JvmField val state: Any?,
    @JvmField val activity: AddressElementActivity,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        activity.finish()
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-in for the obfuscated members of the emoji picker view that the code calls on the served
// androidx EmojiPickerView: b = refreshRecent, f = its "recent list needs refreshing" flag.
package app.clicks

import androidx.emoji2.emojipicker.EmojiPickerView

suspend fun EmojiPickerView.b() = refreshRecent()

var EmojiPickerView.f: Boolean
    get() = recentFlag().getBoolean(this)
    set(value) = recentFlag().setBoolean(this, value)

private fun recentFlag() =
    EmojiPickerView::class.java.getDeclaredField("recentNeedsRefreshing").apply { isAccessible = true }

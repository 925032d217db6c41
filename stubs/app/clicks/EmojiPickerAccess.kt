// Stands in for the emoji picker's private item list that the grid's span lookup reads (reached
// through the library's synthetic accessor): its body item at a grid position (getItem) and that
// item's type. The list and item classes are internal to the library, so they are held here as
// plain objects and read through their public getters.
package app.clicks

import androidx.emoji2.emojipicker.EmojiPickerView

class EmojiPickerItemList(private val items: Any) {
    fun getItem(position: Int): EmojiPickerItem =
        EmojiPickerItem(items.javaClass.getMethod("getBodyItem", Int::class.javaPrimitiveType).invoke(items, position)!!)
}

class EmojiPickerItem(private val item: Any) {
    val itemType: Enum<*> get() = item.javaClass.getMethod("getItemType").invoke(item) as Enum<*>
}

val EmojiPickerView.emojiPickerItems: EmojiPickerItemList
    get() = EmojiPickerItemList(
        EmojiPickerView::class.java.getMethod("access\$getEmojiPickerItems\$p", EmojiPickerView::class.java).invoke(null, this)!!
    )

// Stands in for the emoji picker's cell holder in the library version the code was taken from
// (the served emoji2 picker names and keeps these parts differently): the pick listeners, the
// shown item, the sticky-variant store and the variant popup.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package emoji

import androidx.emoji2.emojipicker.BundledEmojiListLoader
import android.content.SharedPreferences
import android.widget.PopupWindow
import androidx.emoji2.emojipicker.EmojiViewItem

class EmojiPickerHolder(
    val onEmojiPicked: (EmojiPickerHolder, String) -> Unit,
    val onItemChanged: (EmojiPickerHolder, EmojiViewItem) -> Unit,
    var emojiViewItem: EmojiViewItem,
    val variantStore: VariantStore,
    val emojiPickerPopupViewController: PopupController,
) {
    /** The remembered variant of each base emoji, kept in [preferences]. */
    class VariantStore(val preferences: SharedPreferences, val stickyVariants: Lazy<MutableMap<String, String>>)

    class PopupController(val popupWindow: PopupWindow)

    companion object {
        /** The item shown once [emoji] is picked: that emoji with its variants from the bundled list. */
        @JvmStatic
        fun makeItem(emoji: String): EmojiViewItem = EmojiViewItem(emoji, variantsOf(emoji))

        // Read through the loader's getter: a direct read of its internal lateinit map breaks the
        // JVM backend; not loaded yet gives no variants.
        @Suppress("UNCHECKED_CAST")
        private fun variantsOf(emoji: String): List<String> = runCatching {
            val lookup = BundledEmojiListLoader::class.java.getMethod("getEmojiVariantsLookup\$emoji2_emojipicker_release")
            (lookup.invoke(BundledEmojiListLoader) as Map<String, List<String>>)[emoji]
        }.getOrNull() ?: emptyList()
    }
}

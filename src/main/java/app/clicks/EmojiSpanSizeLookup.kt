/*
 * Gives each grid position a span width. Items whose type maps through IntHashMixer.toIndex to 0
 * or 1 span all emojiGridColumns, and every other item takes one column.
 */
package app.clicks

import androidx.emoji2.emojipicker.EmojiPickerView
import app.support.MediaHolder
import indexing.IntHashMixer

class EmojiSpanSizeLookup(private val view: EmojiPickerView) : MediaHolder(4, 0.toByte()) {

    override fun getSpanWidth(position: Int): Int {
        return when (IntHashMixer.toIndex(view.emojiPickerItems.getItem(position).itemType)) {
            0, 1 -> view.emojiGridColumns
            else -> 1
        }
    }
}

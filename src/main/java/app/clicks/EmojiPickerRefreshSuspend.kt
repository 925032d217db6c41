/*
 * Wraps an EmojiPickerView so that invoking this suspend function calls its b method.
 */
package app.clicks

import androidx.emoji2.emojipicker.EmojiPickerView

class EmojiPickerRefreshSuspend(private val view: EmojiPickerView) {

    suspend operator fun invoke() {
        view.b()
    }
}

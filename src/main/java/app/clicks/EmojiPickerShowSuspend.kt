/*
 * Wraps an EmojiPickerView and, when invoked, sets its f flag to true before calling b.
 */
package app.clicks

import androidx.emoji2.emojipicker.EmojiPickerView

class EmojiPickerShowSuspend(private val view: EmojiPickerView) {

    suspend operator fun invoke() {
        view.f = true
        view.b()
    }

}

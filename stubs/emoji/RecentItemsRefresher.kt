@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Stands in for the emoji picker's renamed coroutine block that refreshes the recent emoji group;
// it calls the served picker's refresh.
package emoji

import androidx.emoji2.emojipicker.EmojiPickerView
import kotlinx.coroutines.CoroutineScope

class RecentItemsRefresher(private val view: EmojiPickerView, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.refreshRecent()
    }
}

/*
 * Runnable that makes one of four updates on an event details fragment, chosen by id: reload the
 * game, reload the event picture, lay out the avatar rows, or render the tags.
 */
package app.jalrivik

import android.view.View
import android.widget.FrameLayout
import app.support.MediaHolder
import app.tournament.EventChatHandler
import app.tournament.EventDetailsFragment

class FragmentUpdateTask(private val fragment: EventDetailsFragment, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                fragment.refreshGame()
            }
            1 -> {
                // The bitmap stored under the event path is dropped before a new load is started
                // for that same path, with the fragment and code 6 handed to the handler.
                val photoProvider: MediaHolder = PlayerPhotoResolver
                photoProvider.removeBitmap(fragment.game.eventPath)
                photoProvider.loadBitmap(fragment.game.eventPath, EventChatHandler(fragment, 6))
            }
            2 -> {
                // Layout work runs only while the fragment is still attached to its host.
                if (fragment.isDetachedFromHost() == false) {
                    for (row in (fragment.avatarRows as ArrayList<List<View>>)) {
                        var childIndex = 0
                        // Spacing depends on how many avatars share the row, so each row gets its
                        // own value.
                        val spacing = fragment.computeAvatarSpacing(row.size)
                        var offset = 0
                        while (childIndex < row.size) {
                            (row[childIndex].layoutParams as FrameLayout.LayoutParams).leftMargin = offset
                            // Each avatar sits avatarSize plus spacing to the right of the one
                            // before; with size 40 and spacing 8, the left margins are 0, 48 and
                            // 96.
                            offset += fragment.avatarSize + spacing
                            row[childIndex].parent.requestLayout()
                            childIndex++
                        }
                    }
                }
            }
            else -> {
                fragment.renderTags()
            }
        }
    }
}

package app.tasks

import android.graphics.Bitmap
import app.model2.PlayerList
import app.tournament.MyPlayerListsFragment
import app.tournament.PlayerViewHolder6

/**
 * Draws a player list row's thumbnails again: posted after a bind (kind 12) and as the callback of
 * a player picture that was not cached yet (kind 14), so the picture shows once it has arrived.
 */
class ThumbnailTask(
    private val fragment: MyPlayerListsFragment,
    private val holder: PlayerViewHolder6,
    private val list: PlayerList,
    private val kind: Int
) : Runnable, (Bitmap?) -> Unit {
    override fun run() {
        fragment.loadThumbnails(holder, list)
    }

    override fun invoke(bitmap: Bitmap?) {
        // Nothing is drawn for a picture that could not be read.
        if (bitmap != null) run()
    }
}

package app.tournament

import android.view.View

/**
 * Work the team randomizer posts to the main looper; kind 2 (a player row was added below the
 * visible area) scrolls the screen to its bottom so the new row shows.
 */
class RandomizerRunnable(private val fragment: TeamRandomizerFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}

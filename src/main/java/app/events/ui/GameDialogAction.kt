/*
 * Passes either an EventDetailsFragment built for game (kind 0) or game itself (any other kind) to
 * triggerMutation. Because triggerMutation is declared with a Nothing parameter, it is cast to
 * (Any?) -> Unit before each call.
 */
package app.events.ui

import androidx.core.os.bundleOf
import app.model2.Event
import app.tournament.EventDetailsFragment

class GameDialogAction(private val kind: Int, private val triggerMutation: (Nothing) -> Unit, private val game: Event) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 0) {
            // The event is set both in the arguments bundle and on the fragment's game.
            val args = bundleOf(Pair("BV_GAME", game))
            val fragment = EventDetailsFragment().apply {
                arguments = args
                this.game = this@GameDialogAction.game
            }
            (triggerMutation as (Any?) -> Unit)(fragment)
        } else {
            (triggerMutation as (Any?) -> Unit)(game)
        }
    }
}

/*
 * Callback for score submission: kind 0 marks the match ended, broadcasts GAME_SNAP_UPDATE with
 * the game and dismisses, while other kinds show the message or a default.
 */
package app.tournament

import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry

class GameSnapshotHandler(
    private val owner: ScoreEntryFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                owner.match.ended = true
                ObserverRegistry.notifyObservers(
                    EventType.GAME_SNAP_UPDATE,
                    mapOf("game" to owner.game),
                )
                owner.dismiss()
            }
            else -> owner.showError(p1 as String? ?: "Error while submitting score.")
        }
    }
}

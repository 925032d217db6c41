package app.tournament

import app.model2.Attendee
import app.model2.PlayerProfile
import kotlin.jvm.internal.Ref

/**
 * One attendee's profile load for the team randomizer: a loaded profile joins playersById under
 * the attendee's player path, and the load that brings the shared counter to 0 builds the lists.
 */
class CountdownCallback(
    private val remaining: Ref.IntRef,
    private val fragment: TeamRandomizerFragment,
    private val attendee: Attendee,
) : (PlayerProfile?) -> Unit {
    override fun invoke(player: PlayerProfile?) {
        if (player != null) {
            fragment.playersById[attendee.playerName] = player
        }
        remaining.element--
        if (remaining.element == 0) {
            fragment.loadPlayers()
        }
    }
}

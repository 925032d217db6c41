/*
 * Decrements a shared counter on each call; when it reaches exactly zero, it stores the pools as
 * playoff groups and starts generation.
 */
package app.tournament

import app.model2.Pool
import kotlin.jvm.internal.Ref

class CountdownAction(private val counter: Ref.IntRef, private val owner: TournamentPoolsFragment, private val list: List<Pool>) : Function0<Unit> {
    override fun invoke() {
        counter.element--
        if (counter.element == 0) {
            owner.poolPlay.playoffGroups = list
            owner.beginGeneration(false)
        }
    }
}

package app.tournament

import kotlin.jvm.internal.Ref

/**
 * Each call decrements counter, and only the call that reaches zero installs list and starts
 * generation. For example, a counter of 3 fires on the third call.
 */
class CountdownAction(private val counter: Ref.IntRef, private val owner: TournamentPoolsFragment, private val list: ArrayList<Any?>) : Function0<Unit> {
    override fun invoke() {
        counter.element--
        if (counter.element == 0) {
            owner.poolPlay.currentMatchups = list
            owner.beginGeneration(false)
        }
    }
}

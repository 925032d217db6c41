/*
 * Tells whether a player path is on a division waitlist: kind 0 checks the male list, 1 the woman
 * list, others the general list.
 */
package app.tournament

import app.model2.EventDivision

class FilterPredicate(private val state: EventDivision, private val kind: Int) :
    (String) -> Boolean {
    override fun invoke(playerPath: String): Boolean {
        val list = when (kind) {
            0 -> state.maleWaitlistPaths
            1 -> state.womanWaitlistPaths
            else -> state.waitlistPaths
        }
        return list.contains(playerPath)
    }
}

/*
 * Calls showAdjustWaitlist for the stored index, passing true for mode 0, false for mode 1 and
 * null for any other mode.
 */
package app.tournament

class BooleanSetterAction(private val owner: GameAttendeesFragment, private val index: Int?, private val mode: Int) :
    () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> owner.showAdjustWaitlist(index, true)
            1 -> owner.showAdjustWaitlist(index, false)
            else -> owner.showAdjustWaitlist(index, null)
        }
    }
}

/*
 * Passes a stepper's new value to TeamRandomizerFragment: mode 0 sets courtCount, and any other
 * mode sets teamSizeOverride.
 */
package app.tournament

import com.kg.torvevik.NumberStepperView

class StepperValueListener(
    private val owner: TeamRandomizerFragment,
    private val mode: Int
) : Function1<NumberStepperView, Unit> {
    override fun invoke(stepper: NumberStepperView) {
        when (mode) {
            0 -> owner.courtCount = stepper.getValue()
            else -> owner.teamSizeOverride = stepper.getValue()
        }
    }
}

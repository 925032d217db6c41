package app.tournament

import com.kg.torvevik.NumberStepperView
import kotlin.math.min

/**
 * 0 = minimum stepper changed
 * any other kind = maximum stepper changed
 */
class StepperValueChangedHandler(val owner: EventFormFragment, val kind: Int) :
    kotlin.jvm.functions.Function1<NumberStepperView, kotlin.Unit> {
    /**
     * Kind 0 reacts to the minimum stepper and also moves the limited stepper's ceiling. Any other
     * kind only pulls the minimum down.
     */
    override fun invoke(view: NumberStepperView) {
        when (kind) {
            0 -> {
                val value = view.getValue()
                // The ceiling sits two below the minimum and never above 10. A minimum of 5 gives
                // 3, and a minimum of 15 gives 10.
                owner.limitedStepper.setMax(min(10, value - 2))
                // keep the maximum at or above the minimum
                if (value > owner.maxStepper.getValue()) {
                    owner.maxStepper.setValue(value)
                }
            }
            else -> {
                val value = view.getValue()
                // keep the minimum at or below the maximum
                if (value < owner.minStepper.getValue()) {
                    owner.minStepper.setValue(value)
                }
            }
        }
    }
}

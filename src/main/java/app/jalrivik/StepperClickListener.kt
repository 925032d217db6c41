package app.jalrivik

import android.view.View
import com.kg.torvevik.NumberStepperView

/**
 * Tap on a stepper button: kind 0 steps down, kind 1 steps up. A tap that ends a hold which
 * already repeated adds no further step.
 */
class StepperClickListener(private val stepper: NumberStepperView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (stepper.repeating) return
        when (kind) {
            0 -> stepper.setValue(stepper.getValue() - 1)
            else -> stepper.setValue(stepper.getValue() + 1)
        }
    }
}

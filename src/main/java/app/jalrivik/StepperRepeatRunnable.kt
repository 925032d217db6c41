package app.jalrivik

import android.view.View
import android.view.ViewGroup
import com.kg.torvevik.NumberStepperView

/**
 * One repeat step of a held stepper button (kind 0: the first, posted by startHold; kind 1: the
 * following ones, posted by stepRepeat). Repeating ends once no button of the stepper is pressed
 * or enabled any more.
 */
class StepperRepeatRunnable(private val stepper: NumberStepperView, private val kind: Int) : Runnable {
    override fun run() {
        if (held(stepper)) stepper.stepRepeat()
    }

    private fun held(v: View): Boolean =
        if (v is ViewGroup) (0 until v.childCount).any { held(v.getChildAt(it)) }
        else v.isPressed && v.isEnabled
}

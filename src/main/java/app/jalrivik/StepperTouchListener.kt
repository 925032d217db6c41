package app.jalrivik

import android.view.MotionEvent
import android.view.View
import com.kg.torvevik.NumberStepperView

/**
 * Press on a stepper button starts a hold: kind 0 repeats upwards, kind 1 downwards. The event
 * is not consumed, so the button still shows its pressed state and gets the click.
 */
class StepperTouchListener(private val stepper: NumberStepperView, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            stepper.increasing = kind == 0
            stepper.startHold()
        }
        return false
    }
}

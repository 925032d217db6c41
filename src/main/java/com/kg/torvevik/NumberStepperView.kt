/*
 * A horizontal counter that keeps an integer within min and max, shown in a label between decrease
 * and increase buttons. Every change goes through setValue, which clamps the value and sets the
 * buttons' enabled state. Only when the value really changes does it also redraw the label and
 * call the change listener. startHold and stepRepeat post StepperRepeatRunnable callbacks on a
 * Handler to make repeated one-step changes. The value is kept across recreation in a Bundle.
 */
package com.kg.torvevik

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.jalrivik.ResourceIds
import app.jalrivik.StepperClickListener
import app.jalrivik.StepperRepeatRunnable
import app.jalrivik.StepperTouchListener
import app.binding.NumberStepperBinding
import timing.Clock

class NumberStepperView : LinearLayout {

    private lateinit var binding: NumberStepperBinding

    private var min = 0 // minimum value for the stepper
    private var max = 10 // maximum value for the stepper
    private var value = ZERO // current value of the stepper
    private var changeListener: ((NumberStepperView) -> Unit)? = null // listener for value changes

    private var countTextGetter: ((Int) -> String)? = null

    private var lastPressTime = 0L // time the current press started
    private var handler: Handler? = null // handler to manage repeated increase/decrease
    var increasing = false // true if increasing, false if decreasing
    var repeating = false // true once a held button has started repeating
    private var initialValue = 0 // initial value of the stepper

    private val countLabel: TextView // label to display the current value
        get() = binding.labelView as TextView

    private val decreaseButt: Button // button to decrease the stepper value
        get() = binding.actionView as Button

    private val increaseButt: Button // button to increase the stepper value
        get() = binding.valueView as Button

    constructor(context: Context?) : super(context) {
        orientation = HORIZONTAL
        binding = NumberStepperBinding.bind(LayoutInflater.from(getContext()), this)
        setupListeners()
    }

    /**
     * Unlike the plain constructor, this one does not call setupListeners, so the attribute values
     * read here take effect only when onFinishInflate runs it.
     */
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        orientation = HORIZONTAL
        binding = NumberStepperBinding.bind(
            LayoutInflater.from(context),
            this
        )
        ctx.theme.obtainStyledAttributes(
            attrs,
            ResourceIds.NUMBER_STEPPER_ATTRS,
            0,
            0
        ).apply {
            try {
                min = getInt(1, 0)
                max = getInt(0, 10)
                initialValue = getInt(2, 0)
            } finally {
                // recycle sits in finally so the TypedArray is handed back even if a read throws.
                recycle()
            }
        }
    }

    fun setupListeners() {
        setValue(initialValue)
        decreaseButt.setOnClickListener(StepperClickListener(this, 0))
        increaseButt.setOnClickListener(StepperClickListener(this, 1))
        increaseButt.setOnTouchListener(StepperTouchListener(this, 0))
        decreaseButt.setOnTouchListener(StepperTouchListener(this,  1))
    }

    fun hideButtons() {
        increaseButt.visibility = INVISIBLE
        decreaseButt.visibility = INVISIBLE
    }

    fun areButtonsHidden(): Boolean
        = increaseButt.visibility == INVISIBLE

    fun stepRepeat() {
        repeating = true
        if (increasing) setValue(value + 1) else setValue(value - 1)
        // Steps come every 400 ms until the press is more than 2700 ms old, then every 75 ms; a
        // call made 3000 ms after the press posts the next step 75 ms later.
        val delay =  if (Clock.now()-lastPressTime > 2700L) 75L else 400L
        handler?.postDelayed(StepperRepeatRunnable(this, 1), delay)
    }

    fun startHold() {
        repeating = false; lastPressTime = Clock.now()
        // Clears callbacks still pending on the previous Handler so an earlier hold cannot keep
        // stepping, then makes a new Handler on the current thread's Looper.
        handler?.removeCallbacksAndMessages(null)
        handler = Handler()
        handler?.postDelayed(StepperRepeatRunnable(this, 0), 500L)
    }

    fun updateLabel() {
        countTextGetter?.let {
           countLabel.text = it(value)
        } ?: run { countLabel.text = value.toString()
        }
    }

    fun getChangeListener() = changeListener
    fun getMax() = max
    fun getMin() = min
    fun getValue() = value
    /** True once the value differs from the initial value of the layout. */
    fun isModified() = value != initialValue

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupListeners()
    }

    public override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is Bundle) {
            // Unwraps the Bundle written by onSaveInstanceState; the stored value goes through
            // setValue, so it is clamped to the current bounds and the listener fires if it
            // differs.
            super.onRestoreInstanceState(parcelable.getParcelable("superState"))
            val i = parcelable.getInt("stepperVal")
            setValue(i)
        } else super.onRestoreInstanceState(parcelable)
    }

    public override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable("superState", super.onSaveInstanceState())
            putInt("stepperVal", value)
        }
    }

    fun setChangeListener(e: ((NumberStepperView) -> Unit)?) {
        changeListener = e
    }

    fun setCountTextGetter(getter: (Int) -> String) {
        countTextGetter = getter
        updateLabel()
    }

    override fun setEnabled(z: Boolean) {
        super.setEnabled(z)
        increaseButt.isEnabled = z
        decreaseButt.isEnabled = z
        // The label has no enabled state of its own, so it is dimmed to half opacity instead.
        countLabel.alpha = if (z) 1f else 0.5f
    }

    fun setMax(c: Int)
    {
        max = c
        // Re-applies the current value so it is clamped into the new range; for example, value 8
        // after setMax(5) becomes 5 and the listener is called.
        setValue(value)
    }

    fun setMin(b: Int) {
        min = b
        setValue(value)
    }

    fun setValue(d: Int) {
        var d2 = d
        // max is checked before min, so if min exceeds max the value ends at min; with min 0 and
        // max 10, 15 becomes 10 and -3 becomes 0.
        if (d2 > max) { d2 = max }
        if (d2 < min) { d2 = min }

        // Button states are set before the early return, so calls that leave the value unchanged,
        // as setMin and setMax may, still refresh them; the button facing a reached bound is
        // disabled.
        decreaseButt.isEnabled = isEnabled && d2 > min
        increaseButt.isEnabled = isEnabled && d2 < max
        if (value == d2) return
        value = d2
        updateLabel()
        changeListener?.invoke(this)
    }

    companion object {
        const val ZERO = 0
    }

}

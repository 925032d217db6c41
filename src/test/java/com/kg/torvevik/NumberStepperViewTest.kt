/*
 * Builds a NumberStepperView on the app theme and drives it through its buttons. It checks that
 * the value stays within the set maximum and minimum, that the buttons enable and disable at the
 * ends, and that the change listener runs only when the value changes.
 */
package com.kg.torvevik

import android.view.ContextThemeWrapper
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NumberStepperViewTest {
    @Test
    fun stepperInflatesItsButtonsAndKeepsTheCountWithinItsRange() {
        val stepper = NumberStepperView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // The binding inflates view_steppers: decrease button, count label, increase button.
        assertEquals(3, stepper.childCount)
        val decrease = stepper.getChildAt(0) as Button
        val label = stepper.getChildAt(1) as TextView
        val increase = stepper.getChildAt(2) as Button
        var changes = 0
        stepper.setChangeListener { changes++ }
        stepper.setMax(3)
        // With the value at its minimum, the decrease button is disabled.
        assertFalse(decrease.isEnabled)

        // Starting from 0, five clicks reach 3 and stop there, so the listener counts three
        // changes.
        repeat(5) { increase.performClick() }
        assertEquals(3, stepper.getValue())
        assertEquals("3", label.text.toString())
        assertEquals(3, changes)
        assertFalse(increase.isEnabled)
        assertTrue(decrease.isEnabled)

        decrease.performClick()
        assertEquals(2, stepper.getValue())
        // A minimum above the maximum wins: the value ends at the minimum.
        stepper.setMin(5)
        assertEquals(5, stepper.getValue())
    }
}

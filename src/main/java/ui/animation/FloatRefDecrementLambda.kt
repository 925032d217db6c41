/*
 * Subtracts each received number from a shared FloatRef and reports the new total, so calls
 * accumulate: starting at 1.0, an argument of 0.25 reports 0.75, then 0.5 reports 0.25.
 */
package ui.animation

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class FloatRefDecrementLambda(private val value: Ref.FloatRef, private val callback: Function1<Float, Unit>) : Lambda<Unit>(1), Function1<Number, Unit> {
    override fun invoke(remainingSeconds: Number) {
        val elapsedSeconds = remainingSeconds.toFloat()
        value.element = value.element - elapsedSeconds
        callback.invoke(value.element)
    }
}

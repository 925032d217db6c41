/*
 * Lowers the shared FloatRef by each delta and passes the result to callback; the decrease
 * persists for later calls and for every other holder of the ref.
 */
package ui.animation

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class FloatRefDecrementNotifier(private val value: Ref.FloatRef, private val callback: Function1<Float, Unit>) : Lambda<Unit>(1), Function1<Number, Unit> {
    override fun invoke(delta: Number) {
        value.element = value.element - delta.toFloat()
        callback.invoke(value.element)
    }
}

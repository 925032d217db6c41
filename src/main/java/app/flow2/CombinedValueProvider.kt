/*
 * Zero-argument function that, on each call, rereads six current values, three from
 * DeferredFlowCollector providers and three from flow value properties. It passes them to
 * combinerFn in constructor order, with nothing cached between calls.
 */
package app.flow2

import zd.T
import zd.k0_2

// Combined value provider: reads all flow values and applies the transform
class CombinedValueProvider(
    private val combinerFn: (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
    private val getterOne: DeferredFlowCollector,
    private val flow1: T<Any>,
    private val flow2: T<Any>,
    private val getterTwo: DeferredFlowCollector,
    private val flow3: k0_2<Any>,
    private val getterThree: DeferredFlowCollector,
) : () -> Any? {

    override fun invoke(): Any? {
        val value0 = getterOne.valueProvider()
        val value1 = flow1.value
        val value2 = flow2.value
        val value3 = getterTwo.valueProvider()
        val value4 = flow3.value
        val value5 = getterThree.valueProvider()
        return combinerFn(value0, value1, value2, value3, value4, value5)
    }
}

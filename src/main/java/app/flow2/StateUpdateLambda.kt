/*
 * Zero-argument function with two modes chosen by kind. Kind 0 reads five current values and
 * returns the transform's result. Kind 1 writes a saver, registry, key, value and inputs into an
 * a_2 holder. When the registry or key changed and f is set, it calls e0 on f, clears f and calls
 * the holder's c().
 */
package app.flow2

import b4.b_2
import h0.a_2
import h0.j_2
import h0.m_2
import zd.k0_2
import zd.m0_2

// Kind 0 reads five flow values and applies the transform; kind 1 updates the holder's state.
class StateUpdateLambda private constructor(
    private val arg1: Any,
    private val fn0: Any,
    private val arg2: Any,
    private val arg3: Any,
    private val arg4: Any?,
    private val arg5: Any,
    private val kind: Int,
) : () -> Any? {

    constructor(
        holder: a_2,
        saver: m_2,
        registry: j_2,
        key: String,
        value: Any?,
        inputs: Array<Any?>,
    ) : this(holder, saver, registry, key, value, inputs, 1)

    /**
     * The fields are stored in a shuffled order, but invoke reads them back so the transform
     * receives first, second, third, fourth, fifth in parameter order.
     */
    constructor(
        transform: (Any?, Any?, Any?, Any?, Any?) -> Any?,
        first: k0_2<Any>,
        second: k0_2<Any>,
        fourth: k0_2<Any>,
        fifth: k0_2<Any>,
        third: m0_2<Any>,
    ) : this(transform, first, fourth, fifth, second, third, 0)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val getter0 = fn0 as k0_2<*>
                val getter1 = arg4 as k0_2<*>
                val extra = arg5 as m0_2<*>
                val getter2 = arg2 as k0_2<*>
                val getter3 = arg3 as k0_2<*>
                @Suppress("UNCHECKED_CAST")
                val collect = arg1 as (Any?, Any?, Any?, Any?, Any?) -> Any?
                collect(getter0.value, getter1.value, extra.value, getter2.value, getter3.value)
            }
            else -> {
                val stateValue = arg1 as a_2
                var isChange = false
                val registry = arg2 as j_2
                // The registry is compared by identity (!==) while the key uses equals, so an
                // equal but distinct registry still counts as a change.
                if (stateValue.b !== registry) {
                    stateValue.b = registry
                    isChange = true
                }
                val key = arg3 as String
                if (stateValue.c != key) {
                    stateValue.c = key
                    isChange = true
                }
                // The saver, value and inputs are overwritten on every call and never set
                // isChange.
                stateValue.a = fn0 as m_2
                stateValue.d = arg4
                @Suppress("UNCHECKED_CAST")
                stateValue.e = arg5 as Array<Any?>
                val clearInteraction = stateValue.f
                if (clearInteraction != null && isChange) {
                    (clearInteraction as b_2).e0()
                    stateValue.f = null
                    stateValue.c()
                }
                Unit
            }
        }
    }
}

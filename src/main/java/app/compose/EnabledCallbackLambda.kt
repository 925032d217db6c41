/*
 * Runs one of three actions chosen by kind: call the target only when enabled, call it with the
 * negated flag, or write the flag to a back callback's isEnabled.
 */
package app.compose

import navigation.BackCallback

class EnabledCallbackLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val enabled: Boolean,
) : () -> Unit {

    constructor(function: Function0<*>, enabled: Boolean) : this(0, function, enabled)

    override fun invoke() {
        when (kind) {
            0 -> {
                if (enabled) (target as () -> Unit)()
            }
            1 -> {
                val expanded = !enabled
                (target as (Boolean) -> Unit)(expanded)
            }
            else -> {
                (target as BackCallback).isEnabled = enabled
            }
        }
    }
}

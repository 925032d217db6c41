/*
 * Composable lambda of arity two that casts its first argument to a Composer and calls one of
 * three functions. The kind field picks the function, and each call gets the stored enabled flag
 * and a changed value.
 */
package app.firebase

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposeRouteLambda(
    @JvmField val changed: Int,
    @JvmField val kind: Int,
    @JvmField val enabled: Boolean,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @Suppress("CyclomaticComplexMethod")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // changedArg is ignored. The call gets the stored changed value with bit 0 forced on, run
        // through Y.d_2.I: stored 4 becomes 5 first, and stored 5 stays 5.
        val changedInt = Y.d_2.I(this.changed or 1)
        // Kinds 0 and 1 have their own targets. Every other value, including negatives, goes to
        // j7.q_2.e.
        when (this.kind) {
            0 -> F8.f_2.W(enabled, composer, changedInt)
            1 -> f5.d_2.k(enabled, composer, changedInt)
            else -> j7.q_2.e(enabled, composer, changedInt)
        }
        return Unit
    }
}

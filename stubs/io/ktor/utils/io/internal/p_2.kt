// Stand-in for an obfuscated class that R8 merged into this package: an open base class of the
// app's models (no members of its own) with static helpers: B() is Cloud Functions' getInstance()
// (firebase-functions, not served); J/Q/T build payment-sheet resolvable strings (from a string
// resource, a plain string, a formatted resource) and l packs two ints or two floats into one Long
// (high 32 bits first), as Compose's IntSize/Size do; c and f are renderer stand-ins that draw
// nothing; z and S read a Financial Connections Async (its error; whether it was cancelled).
package io.ktor.utils.io.internal

import com.google.firebase.functions.FirebaseFunctions
import com.stripe.android.core.strings.ResolvableString
import com.stripe.android.core.strings.resolvableString
import com.stripe.android.financialconnections.presentation.Async
import kotlinx.coroutines.CancellationException

open class p_2 {
    companion object {
        /** The error of a failed Financial Connections Async, else null. */
        @JvmStatic
        fun z(async: Async<*>): Throwable? = (async as? Async.Fail)?.error

        /** Whether an Async failed by cancellation (a search a newer one replaced). */
        @JvmStatic
        fun S(async: Async<*>): Boolean = async is Async.Fail && async.error is CancellationException

        @JvmStatic
        fun B(): FirebaseFunctions = FirebaseFunctions.getInstance()

        @JvmStatic fun c(vararg args: Any?) {}

        @JvmStatic fun f(vararg args: Any?) {}

        @JvmStatic
        fun J(id: Int): ResolvableString = resolvableString(id)

        @JvmStatic
        fun Q(value: String): ResolvableString = resolvableString(value)

        @JvmStatic
        fun T(id: Int, formatArgs: Array<out Any?>, transformations: List<Any>): ResolvableString =
            resolvableString(id, *formatArgs)

        @JvmStatic
        fun l(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 0xffffffffL)

        @JvmStatic
        fun l(high: Float, low: Float): Long = (high.toRawBits().toLong() shl 32) or (low.toRawBits().toLong() and 0xffffffffL)
    }
}

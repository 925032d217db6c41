// Stand-ins for obfuscated Stripe payment-sheet references: f0_2 (one argument), m2_2 (none) and
// j0_2 (a suspend function of three arguments) are bound function references that call the named
// method of their receiver; m0_2 the inline Link sign-up handler (onStateUpdated keeps the latest
// sign-up state); V1_2 is the served payment-sheet result, T1_2, S1_2 and U1_2 its completed,
// canceled and failed forms.
package Xa

import kotlin.coroutines.Continuation

typealias U1_2 = com.stripe.android.paymentsheet.PaymentSheetResult.Failed
typealias V1_2 = com.stripe.android.paymentsheet.PaymentSheetResult
typealias T1_2 = com.stripe.android.paymentsheet.PaymentSheetResult.Completed
typealias S1_2 = com.stripe.android.paymentsheet.PaymentSheetResult.Canceled

/** Calls receiver's public method name with args (its parameter count picks the overload). */
private fun callNamed(receiver: Any?, name: String, vararg args: Any?): Any? {
    receiver ?: return null
    val method = receiver.javaClass.methods.firstOrNull { it.name == name && it.parameterCount == args.size }
        ?: throw UnsupportedOperationException("$name on ${receiver.javaClass.name}")
    return method.invoke(receiver, *args)
}

class f0_2(
    @JvmField val arity: Int, @JvmField val receiver: Any?, @JvmField val owner: Class<*>, @JvmField val name: String,
    @JvmField val signature: String, @JvmField val flags: Int, @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = callNamed(receiver, name, p1)
}

class m2_2(
    @JvmField val arity: Int, @JvmField val receiver: Any?, @JvmField val owner: Class<*>, @JvmField val name: String,
    @JvmField val signature: String, @JvmField val flags: Int, @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = callNamed(receiver, name)
}

class j0_2(
    @JvmField val arity: Int, @JvmField val flags: Int, @JvmField val owner: Class<*>, @JvmField val receiver: Any?,
    @JvmField val name: String, @JvmField val signature: String,
) : Function4<Any?, Any?, Any?, Continuation<Any?>, Any?> {
    /** The method takes its continuation last, as a compiled suspend function does. */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, continuation: Continuation<Any?>): Any? =
        callNamed(receiver, name, p1, p2, p3, continuation)
}

class m0_2(
    @JvmField val scope: Any?,
    @JvmField val handleUserInput: Any?,
    @JvmField val selection: Any?,
    @JvmField val updateSelection: Any?,
    @JvmField val signupState: Any?,
    @JvmField val configuration: Any?,
) {
    @JvmField var state: Any? = null

    fun onStateUpdated(state: Any?) {
        this.state = state
    }
}

/** Stripe's listener for a delete key pressed in an empty field. */
typealias L1_2 = com.stripe.android.view.StripeEditText.DeleteEmptyListener

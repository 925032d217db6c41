// Stand-in for an obfuscated class that R8 merged into this package: two cached statics (b, a_3),
// payment-method row renderers (b, d, e, i, l: plain stand-ins that draw nothing),
// a rectangle from a packed offset and a packed size (h), a main-thread runner (r), the
// dependency-injection checks m (builder requirement set) and n (not null), and the form
// arguments of a payment method (p).
package io.ktor.utils.io

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

object z_2 {
    @JvmField var b: Any? = null
    @JvmField var a_3: Long = 0L

    /** The rectangle at the packed Offset offset with the packed Size size. */
    @JvmStatic
    fun h(offset: Long, size: Long): Rect {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits(offset.toInt())
        val w = Float.fromBits((size shr 32).toInt())
        val hgt = Float.fromBits(size.toInt())
        return Rect(Offset(x, y), Size(w, hgt))
    }

    /** Runs block on the main thread: at once when already there, else posted. */
    @JvmStatic
    fun r(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    @JvmStatic
    fun m(requirement: Any?, type: Class<*>) {
        if (requirement == null) throw IllegalStateException(type.canonicalName + " must be set")
    }

    @JvmStatic
    fun <T> n(reference: T?): T = reference ?: throw NullPointerException()

    /**
     * The form arguments of payment method [code], shown for [metadata]'s merchant; the customer
     * and the billing details prefill the form, which the stand-in form does not show.
     */
    @JvmStatic
    fun p(
        code: String,
        metadata: metadata.PaymentMetadata?,
        customer: customer.CustomerConfig?,
        billing: billing.BillingDetails?,
    ): form.FormArgs = form.FormArgs(code, metadata?.merchantName ?: "")

    /** Renderer stand-ins: the payment-method rows are not drawn. */
    @JvmStatic fun b(vararg args: Any?) {}
    @JvmStatic fun d(vararg args: Any?) {}
    @JvmStatic fun e(vararg args: Any?) {}
    @JvmStatic fun i(vararg args: Any?) {}
    @JvmStatic fun l(vararg args: Any?) {}
}

// Stand-in for the obfuscated bank icon lookup, handed on to the payment sheet's served (internal)
// TransformToBankIcon: a gives the drawable of a bank by its name or code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ib

import com.stripe.android.paymentsheet.paymentdatacollection.ach.TransformToBankIcon

object c_2 {
    @JvmStatic fun a(code: String): Int = TransformToBankIcon.Companion.invoke(code)
}

// Stand-ins for obfuscated Stripe uicore form elements: W_2 is the served OTPElement and P_2 the
// served IdentifierSpec; g1_2 a section field element, f1_2 a single-field one, e1_2 a row of
// single fields (a) with its trailing element (b), d1_2 a multi-field one, b1_2 an element with
// stateful content.
package Tb

typealias W_2 = com.stripe.android.uicore.elements.OTPElement

typealias P_2 = com.stripe.android.uicore.elements.IdentifierSpec

interface g1_2

open class f1_2 : g1_2

open class e1_2(@JvmField val a: List<f1_2>, @JvmField val b: Any?) : g1_2

open class d1_2 : g1_2

open class b1_2

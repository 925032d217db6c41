// Stand-ins for obfuscated Stripe payment-sheet form helpers: g0_2 the owner of the Link inline
// payment call, s and r_2 selection callbacks (a plain stand-in: s keeps the last selection),
// b_2.c the Link sign-up state mapping (the state as is), t_2 the form helper the vertical form is
// built from (form arguments, elements and field changes of a payment method code; the forms
// themselves come from Stripe's servers, so none here).
package Xa

class g0_2

class s(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    @JvmField var selection: Any? = null

    override fun invoke(selection: Any?) {
        this.selection = selection
    }
}

class r_2(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}

object b_2 {
    @JvmField val c: (Any?) -> Any? = { it }
}

class t_2(
    @JvmField val application: Any?,
    @JvmField val paymentMethodMetadata: Any?,
    @JvmField val selectionProvider: Any?,
    @JvmField val selectionUpdater: Any?,
    @JvmField val customerState: Any?,
    @JvmField val stateSaveHandler: Any?,
) {
    fun createFormArguments(code: String): Any? = null

    fun formElementsForCode(code: String): List<Any?> = emptyList()

    fun onFormFieldValuesChanged(values: Any?, code: String) {}
}

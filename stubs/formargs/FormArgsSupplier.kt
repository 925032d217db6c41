// Stands in for the supplier of the payment form's args.
package formargs

import form.FormArgs

fun interface FormArgsSupplier {
    fun invoke(): FormArgs
}

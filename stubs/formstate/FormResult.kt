// Stands in for the payment sheet's add-payment-method form state (internal in the served
// library): the form's arguments and whether the save-for-later checkbox is shown.
package formstate

import form.FormArgs

class FormResult(val arguments: FormArgs, val showCheckbox: Boolean)

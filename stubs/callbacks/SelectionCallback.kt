// Stands in for the payment sheet's selection callback (internal in the served library): it is
// told the payment selection the customer made.
package callbacks

import selection.PaymentSelection

typealias SelectionCallback = (PaymentSelection?) -> Unit

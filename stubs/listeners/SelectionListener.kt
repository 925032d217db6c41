// Stands in for the payment sheet's selection callback, told of the selection a sheet ends with.
package listeners

import selection.PaymentSelection

fun interface SelectionListener {
    fun onSelected(selection: PaymentSelection)
}

// Stands in for the payment sheet's payment option (internal in the served library): what the
// customer can pay with, shown by its label.
package payments

open class PaymentOption(val label: String)

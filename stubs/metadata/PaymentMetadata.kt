// Stands in for the payment sheet's metadata of the payment methods (internal in the served
// library): the merchant the sheet is shown for.
package metadata

class PaymentMetadata(val merchantName: String)

// Stands in for the payment sheet's supported payment method as its method row lists it: the
// method's type code.
package app.forms

class PaymentMethod(val code: String)

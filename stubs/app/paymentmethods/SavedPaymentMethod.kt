// Stand-in for Stripe's saved payment method: its type code.
package app.paymentmethods

class SavedPaymentMethod(val type: Type?) {
    class Type(val code: String)
}

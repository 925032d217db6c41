// Hands on to the payment sheet's billing details (the served library's class).
package billing

typealias BillingDetails = com.stripe.android.paymentsheet.PaymentSheet.BillingDetails

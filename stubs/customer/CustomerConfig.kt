// Hands on to the payment sheet's customer configuration (the served library's class).
package customer

typealias CustomerConfig = com.stripe.android.paymentsheet.PaymentSheet.CustomerConfiguration

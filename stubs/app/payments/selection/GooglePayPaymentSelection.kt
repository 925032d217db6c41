@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stands in for the payment sheet's Google Pay selection: the served PaymentSelection.GooglePay
// (internal in the served library).
package app.payments.selection

typealias GooglePayPaymentSelection = com.stripe.android.paymentsheet.model.PaymentSelection.GooglePay

@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stands in for renamed payment sheet selections (handed on to the served PaymentSelection and its
// Google Pay and Link cases).
package selections

typealias PaymentSelectionNone = com.stripe.android.paymentsheet.model.PaymentSelection
typealias PaymentSelectionGoogle = com.stripe.android.paymentsheet.model.PaymentSelection.GooglePay
typealias PaymentSelectionLink = com.stripe.android.paymentsheet.model.PaymentSelection.Link

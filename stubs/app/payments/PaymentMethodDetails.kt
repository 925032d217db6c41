// Stands in for the renamed Stripe PaymentMethod (a saved payment method; id is its Stripe id).
package app.payments

typealias PaymentMethodDetails = com.stripe.android.model.PaymentMethod

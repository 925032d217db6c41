// Stands in for the renamed Stripe payment method type enum.
package paymentmethod

typealias PaymentMethodType = com.stripe.android.model.PaymentMethod.Type

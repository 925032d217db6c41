// Hands the renamed confirm parameters on to the served Stripe models.
package confirm

typealias ConfirmParams = com.stripe.android.model.ConfirmStripeIntentParams
typealias PaymentIntentParams = com.stripe.android.model.ConfirmPaymentIntentParams
typealias SetupIntentParams = com.stripe.android.model.ConfirmSetupIntentParams

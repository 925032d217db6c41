// Stands in for the renamed Stripe next-action data: the served class.
package model

typealias NextActionData = com.stripe.android.model.StripeIntent.NextActionData

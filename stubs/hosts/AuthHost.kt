// Hands the renamed auth activity host on to the served Stripe class.
package hosts

typealias AuthHost = com.stripe.android.view.AuthActivityStarterHost

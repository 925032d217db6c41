@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Hands the renamed browser-auth starters on to the served Stripe ones: through a registered
// result launcher, or through the host activity.
package starters

typealias LauncherStarter = com.stripe.android.PaymentBrowserAuthStarter.Modern
typealias HostStarter = com.stripe.android.PaymentBrowserAuthStarter.Legacy

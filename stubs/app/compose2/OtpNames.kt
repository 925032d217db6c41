// Stand in for the renamed one-time-code element of the served Stripe UI library (handed on to
// it) and its colours under a second name (the tree's own OtpElementColors).
package app.compose2

typealias OtpInputState = com.stripe.android.uicore.elements.OTPElement

typealias OtpFieldStyle = OtpElementColors

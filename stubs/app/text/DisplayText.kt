// Stand-in for Stripe's resolvable text shown in its UI.
package app.text

class DisplayText(val text: String)

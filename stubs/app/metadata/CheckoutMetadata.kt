// Stand-in for Stripe's payment sheet metadata: the card brand choice it offers.
package app.metadata

class CheckoutMetadata(val cardBrandChoice: Any?)

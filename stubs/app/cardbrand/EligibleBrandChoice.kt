// Stand-in for Stripe's card brand choice when the merchant is eligible.
package app.cardbrand

class EligibleBrandChoice(val preferredNetworks: List<String> = emptyList())

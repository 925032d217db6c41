// Stands in for Stripe's payment configuration as the retrier reads it: the publishable key
// (primary) and the connected account id (secondary).
package providerconfig

data class ProviderConfig(val primary: String, val secondary: String? = null)

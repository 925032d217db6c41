// Stands in for the renamed Stripe request options: the publishable key, the default-argument
// mask of the lowered call and the connected account id.
package network

class RequestOptions(val apiKey: String?, val mask: Int, val accountId: String?)

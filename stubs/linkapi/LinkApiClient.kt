// Stands in for Link's API client (over the API repository; calls go to Stripe's servers).
package linkapi

class LinkApiClient(@JvmField val apiRepository: Any?)

// Stands in for Link's consumer repository (over the API repository; calls go to Stripe's servers).
package consumers

class ConsumerRepository(@JvmField val apiRepository: Any?)

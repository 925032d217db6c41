// Stands in for the Stripe repository a payment view model fetches its data from with the request options.
package data

import analytics.FetchParams

interface PaymentRepository {
    suspend fun fetch(options: FetchParams): Result<Any?>
}

// Stands in for the Stripe repository call the payment retrier polls: the payment intent of a
// client secret, fetched with the request options and fields to expand.
package repository

import com.stripe.android.core.networking.ApiRequest
import com.stripe.android.model.PaymentIntent

interface DataAccessNoticeBody {
    suspend fun retrievePaymentConfig(clientSecret: String, options: ApiRequest.Options, expandFields: List<String>): Result<PaymentIntent>
}

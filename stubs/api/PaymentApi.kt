// Stands in for the renamed Stripe API of Link's sign-up and account confirmation: sign up a
// consumer, and confirm a payment or setup intent with a bank or linked account.
package api

import model.AccountSession
import model.ConfirmParams
import model.SignUpParams
import network.RequestOptions

interface PaymentApi {
    suspend fun signUp(params: SignUpParams, options: RequestOptions): Result<Any?>

    suspend fun confirmPaymentIntent(intentId: String, params: ConfirmParams, options: RequestOptions): Result<AccountSession>

    suspend fun confirmSetupIntent(intentId: String, params: ConfirmParams, options: RequestOptions): Result<AccountSession>
}

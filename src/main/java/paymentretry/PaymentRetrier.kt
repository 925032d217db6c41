/*
 * Fetches the payment config status for one client secret, publishes each result through state,
 * and retries with growing delays until maxAttempts fetches have run. The attempts counter
 * persists across calls, so a later call continues the same budget.
 */
package paymentretry

import analytics.ConfigGetters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.pow
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import paymentprovider.PaymentConfigProvider
import providerconfig.ProviderConfig
import repository.DataAccessNoticeBody

class PaymentRetrier(private val api: DataAccessNoticeBody,
                     private val paymentConfigProvider: PaymentConfigProvider,
                     private val config: PaymentConfig,
                     private val dispatcher: CoroutineDispatcher) {

    // Tracked variables for retries
    private var attempts = 0
    private var job: Job? = null

    private val stateFlow: MutableStateFlow<Enum<*>?> = MutableStateFlow(null)

    val state = stateFlow

    suspend fun fetchPaymentConfig() : Enum<*>? {
        val providerConfig = paymentConfigProvider.get() as ProviderConfig
        val apiReq = api.retrievePaymentConfig(
            config.clientSecret,
            ConfigGetters(
                { providerConfig.primary },
                { providerConfig.secondary }
            ),
            emptyList())

        // A failed request yields null, and that null is what state then receives.
        return apiReq.getOrNull()?.status
    }

    suspend fun attemptWithBackoff(delay: Boolean) {
        // Passing true skips this guard, so an outside call still fetches once more after the
        // budget is spent.
        if (!delay && attempts >= config.maxAttempts) {
            return
        }
        attempts += 1


        val status: Enum<*>? = fetchPaymentConfig()

        stateFlow.value = status

        if (attempts >= config.maxAttempts) {
            return
        }
        val pow = attempts + 1.0
        // The wait is (attempts + 1) squared seconds: 4 s after the first fetch, then 9 s, then 16
        // s.
        val nextInterval = pow.pow(2.0).toDuration(DurationUnit.SECONDS)

        kotlinx.coroutines.delay(nextInterval)
        attemptWithBackoff(delay = false)
    }
}

package paymentretry

/**
 * Config used to fetch the payment config with retries.
 * @property clientSecret the client secret the payment config is fetched for
 * @property maxAttempts the maximum number of fetch attempts for [clientSecret]
 */
data class PaymentConfig(val clientSecret: String, val maxAttempts: Int) {
    /**
     * Prints the class name as Config, with both fields shown as they are.
     */
    override fun toString(): String = "Config(clientSecret=$clientSecret, maxAttempts=$maxAttempts)"
}

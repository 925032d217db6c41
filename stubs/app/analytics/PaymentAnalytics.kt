// Stands in for Stripe's renamed payment repository as its request callbacks report analytics:
// the event factory (lowered form with its default mask: bit 2 the product usage tokens, bit 8
// the token type; the event is Stripe's payment analytics event) and the executor the events go to. Stripe's analytics servers are not reached:
// the executor given decides where events go.
package app.analytics

fun interface AnalyticsExecutor {
    fun execute(event: AnalyticsEvent)
}

class EventFactory {
    fun create(event: Any, productUsage: Set<String>, methodCode: String?, tokenType: String?, error: String?): AnalyticsEvent {
        val params = LinkedHashMap<String, String>()
        if (productUsage.isNotEmpty()) params["product_usage"] = productUsage.joinToString(",")
        methodCode?.let { params["payment_method_type"] = it }
        tokenType?.let { params["token_type"] = it }
        error?.let { params["error_message"] = it }
        return AnalyticsEvent(event.toString(), params)
    }

    companion object {
        @JvmStatic
        fun createDefault(
            factory: EventFactory, event: Any, productUsage: Set<String>?, methodCode: String?,
            tokenType: String?, error: String?, mask: Int,
        ): AnalyticsEvent = factory.create(
            event,
            if (mask and 2 != 0 || productUsage == null) emptySet() else productUsage,
            methodCode,
            if (mask and 8 != 0) null else tokenType,
            error,
        )
    }
}

class PaymentRepository(@JvmField val eventFactory: EventFactory, @JvmField val analyticsExecutor: AnalyticsExecutor) {
    companion object {
        /** The error message of a failed result, null for a success. */
        @JvmStatic
        fun describeResult(repository: PaymentRepository, result: Result<*>): String? =
            result.exceptionOrNull()?.let { it.message ?: it.javaClass.simpleName }
    }
}

// Stand-in for obfuscated Stripe composables: a bank-account button (r), a payment form (e), a saved
// payment method row (B) and a scrolling pane layout (f): renderer stand-ins that draw nothing; R
// hands search hits on to Algolia's deserialize; X gives the analytics params of an error (the
// message, the error's type and its own message); T is AndroidX's served CallbackToFutureAdapter
// future of a resolver.
package j1

import com.algolia.search.helper.deserialize
import com.algolia.search.model.response.ResponseSearch
import kotlinx.serialization.DeserializationStrategy
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

object m_2 {
    @JvmStatic fun r(vararg args: Any?) {}
    @JvmStatic fun f(vararg args: Any?) {}
    @JvmStatic fun e(vararg args: Any?) {}
    @JvmStatic fun B(vararg args: Any?) {}
    @JvmStatic fun X(extraMessage: String, error: Throwable): Map<String, String?> = mapOf(
        "error" to extraMessage,
        "error_type" to error.javaClass.simpleName,
        "error_message" to error.message,
    )
    @JvmStatic fun <T> T(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> = CallbackToFutureAdapter.getFuture(resolver)
    @JvmStatic fun <T> R(hits: List<ResponseSearch.Hit>, deserializer: DeserializationStrategy<T>): List<T> = hits.deserialize(deserializer)
}

// Stand-in for an obfuscated merged lambda class of the search transport (owner, request options,
// call type, host, kind). Kind 3 fills a request's timeout configuration: the read or write
// timeout (from the options, else the client defaults of 5 s and 30 s) times the host's retry
// count plus one; other kinds do nothing.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package lambdas

import com.algolia.search.configuration.CallType
import com.algolia.search.configuration.RetryableHost
import com.algolia.search.transport.RequestOptions
import io.ktor.client.features.HttpTimeout

class MergedLambda(
    @JvmField val owner: Any?,
    @JvmField val options: RequestOptions?,
    @JvmField val callType: CallType,
    @JvmField val host: RetryableHost,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (kind != 3) return
        val base = when (callType) {
            CallType.Read -> options?.readTimeout ?: 5_000L
            CallType.Write -> options?.writeTimeout ?: 30_000L
        }
        (p1 as HttpTimeout.HttpTimeoutCapabilityConfiguration).socketTimeoutMillis = base * (host.retryCount + 1)
    }
}

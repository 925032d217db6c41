// Stand-in for Ktor's OkHttp client engine (ktor-client-okhttp is not served): the context its
// requests run in, its OkHttp clients (one per timeout setting) and its dispatcher, made on first
// use and closed when the engine shuts down.
package app.client

import kotlin.coroutines.CoroutineContext
import okhttp3.OkHttpClient

class PoolDetailFragment(
    val requestContext: CoroutineContext,
    val clients: Map<Any?, OkHttpClient>,
    val liveScreenActivity: Lazy<Any>,
    val config: Config = Config(),
) {
    /** The engine's configuration: the block run on each client builder. */
    class Config {
        var builderBlock: (OkHttpClient.Builder) -> Unit = {}
    }
}

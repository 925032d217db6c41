/*
 * Builds HTTPS requests and chooses which hosts to try for a call type, working from shared
 * transport settings and the client configuration. buildRequest sets the path, method, optional
 * gzip body, auth headers and per-request options. setTimeout attaches a timeout configuration to
 * an already built request. findCachedRequests runs under a mutex, so coroutines never interleave
 * while host state is being reset and read.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.search

import configuration.ClientConfiguration
import credentials.ApiKey
import hosts.CallType
import hosts.RetryableHost
import io.ktor.client.engine.ENGINE_CAPABILITIES_KEY
import io.ktor.client.features.HttpTimeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.encodeURLPath
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import lambdas.MergedLambda
import options.RequestOptions
import transport.Compression
import transport.TransportSettings
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.minutes

internal class RequestCache(private val cacheStore: TransportSettings, private val config: ClientConfiguration) {
  private val mutex = Mutex()

  /** The transport settings, with the read and write timeouts. */
  val timeouts: TransportSettings get() = cacheStore

  fun buildRequest(httpMethod: HttpMethod, path: String, requestOptions: RequestOptions?, body: String?) =
      HttpRequestBuilder().apply {
        // Puts a leading "/" before the encoded path; with one element the separator is never
        // used, so "x" becomes "/x".
        url.encodedPath = listOf(path).joinToString("/", "/") { it.encodeURLPath() }
        url.protocol = URLProtocol.HTTPS
        method = httpMethod
        if (body != null) {
          this.body =
              when (cacheStore.compression) {
                Compression.None -> body
                // runBlocking blocks the calling thread until compression finishes and passes its
                // own scope to the encoder.
                Compression.Gzip -> runBlocking(EmptyCoroutineContext) { TextBodyEncoder(body).encode(this) }
              }
        }

        header("X-Algolia-Application-Id", "YOUR_APPLICATION_ID")
        // The credentials must be an ApiKey, or this cast throws ClassCastException.
        header("X-Algolia-API-Key", (config.credentials as ApiKey).raw)

        // Add headers and query parameters
        requestOptions?.headers?.forEach { header(it.key, it.value) }
        requestOptions?.urlParameters?.forEach {
          // Entries with a null value are skipped; return@forEach leaves only this entry's lambda.
          url.parameters.append(it.key, it.value?.toString() ?: return@forEach)
        }
      }

  fun setTimeout(request: HttpRequestBuilder, requestOptions: RequestOptions?, callType: CallType, host: RetryableHost) {
    // Selector 3 fills in the timeout configuration for this host and call type.
    val configure = MergedLambda(this, requestOptions, callType, host, 3)
    val configuration = HttpTimeout.HttpTimeoutCapabilityConfiguration()
    configure.invoke(configuration)
    // Creates the engine capabilities map if absent, then sets the HttpTimeout entry, replacing
    // any earlier one.
    request.attributes.computeIfAbsent(ENGINE_CAPABILITIES_KEY) { mutableMapOf() }[HttpTimeout] = configuration
  }

  suspend fun findCachedRequests(callType: CallType): List<RetryableHost> {
    // Locked before try so that finally only unlocks a mutex this call actually holds.
    mutex.lock()
    try {
      cacheStore.hosts
          .forEach {
            // Reset hosts whose state is older than five minutes
            val difference = System.currentTimeMillis() - it.lastUpdated
            // Five minutes is 300000 ms; a host updated exactly 300000 ms ago is not yet expired.
            val expired = difference > 5.minutes.inWholeMilliseconds
            if (expired) reset(it)
          }

      // Get hosts for the same call type or for any call type
      val filterIsInstance =
          cacheStore.hosts
              .filter {
                val securedApiKey = it.callType
                // A host with a null call type serves every call type.
                securedApiKey == callType || securedApiKey == null
              }

      // Prefer hosts that are up; if none are, reset them all and return them
      return filterIsInstance.filter { it.isUp }.ifEmpty {
        filterIsInstance.forEach { reset(it) }
        filterIsInstance
      }
    } finally {
      mutex.unlock()
    }
  }
}

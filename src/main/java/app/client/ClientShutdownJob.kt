/*
 * Shuts down the fragment's HTTP clients once its request job has finished. It first waits for the
 * Job in the owner's request context and records any failure during that wait. It then evicts
 * every client's connection pool, shuts down each dispatcher executor and closes the live screen
 * value. Only after this cleanup is the recorded failure rethrown.
 */
package app.client

import kotlinx.coroutines.Job
import java.io.Closeable
import java.util.concurrent.ThreadPoolExecutor

internal class ClientShutdownJob(private val owner: PoolDetailFragment) {
    suspend fun runActivity() {
        var failure: Throwable? = null
        try
        {
            val requestContext = owner.requestContext
            val job = requestContext[Job.Key]
            // A missing Job makes the non-null assertion throw, and that is recorded as a failure
            // like a cancelled join.
            job!!.join()

        } catch (e: Throwable) {
            failure = e
        }

        for ((_, client) in owner.clients) {
            // Eviction closes idle pooled connections, and shutdown lets already queued calls
            // finish but accepts no new ones.
            client.connectionPool.evictAll()
            (client.dispatcher.executorService as ThreadPoolExecutor).shutdown()
        }
        (owner.liveScreenActivity.value as Closeable).close()

        // Rethrowing only after cleanup means the clients are released even when the wait failed
        // or was cancelled.
        failure?.let { f -> throw f }
    }
}

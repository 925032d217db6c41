// Stands in for the renamed kotlinx.coroutines scope type and delay.
package app.concurrency

typealias TaskScope = kotlinx.coroutines.CoroutineScope

object DelayUtils {
    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}

// Stands in for renamed address element pieces: the address the element collected, and the
// coroutine (host, activity, result) that hands the result on to the host; the host is not rebuilt
// here, so the coroutine does nothing.
package addresses

import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope
import navigation.AddressHost

class AddressResult

class AddressCollector(
    @JvmField val host: AddressHost,
    @JvmField val activity: ComponentActivity,
    @JvmField val result: AddressResult,
    @JvmField val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

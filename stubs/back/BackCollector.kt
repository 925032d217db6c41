// Stands in for the obfuscated coroutine block of a predictive back handler: it hands the back
// events received on the handler's channel (the holder's public primary field) to the handler's
// suspending function as a flow.
package back

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow

class BackCollector(private val function: Function2<*, *, *>, private val holder: Any?, private val completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val channel = holder?.javaClass?.getField("primary")?.get(holder) as? ReceiveChannel<Any?> ?: return
        (function as suspend (Flow<Any?>) -> Unit)(channel.consumeAsFlow())
    }
}

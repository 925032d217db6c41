// Stand-in for the obfuscated Compose suspending pointer input node (the PointerInputScope): O hands
// it the events of each pass, and the gesture code waiting on eventScope receives the Main ones.
// Built with a pointer input handler (after up to three keys), the handler starts with this node
// as its scope on the first event; g0 cancels the input (nothing is held to cancel).
package D0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

open class M_2() {
    private val events = Channel<j_2>(Channel.UNLIMITED)

    private var handler: (suspend (Any?) -> Unit)? = null

    constructor(key1: Any?, key2: Any?, keys: Array<Any?>?, handler: suspend (Any?) -> Unit) : this() {
        this.handler = handler
    }

    @JvmField
    val eventScope: K_2 = object : K_2 {
        override suspend fun a(pass: k_2): j_2 = events.receive()
    }

    fun O(event: j_2, pass: k_2, size: Long) {
        handler?.let { block ->
            handler = null
            CoroutineScope(Dispatchers.Unconfined).launch { block(this@M_2) }
        }
        if (pass == k_2.Main) events.trySend(event)
    }

    fun g0() {}
}

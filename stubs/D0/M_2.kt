// Stand-in for the obfuscated Compose suspending pointer input node (the PointerInputScope): O hands
// it the events of each pass, and the gesture code waiting on eventScope receives the Main ones.
package D0

import kotlinx.coroutines.channels.Channel

open class M_2 {
    private val events = Channel<j_2>(Channel.UNLIMITED)

    @JvmField
    val eventScope: K_2 = object : K_2 {
        override suspend fun a(pass: k_2): j_2 = events.receive()
    }

    fun O(event: j_2, pass: k_2, size: Long) {
        if (pass == k_2.Main) events.trySend(event)
    }
}

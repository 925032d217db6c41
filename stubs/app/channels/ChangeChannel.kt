// Stands in for a renamed snapshot change channel under app.channels: offers a set of changed state
// objects to the channel without suspending.
package app.channels

import kotlinx.coroutines.channels.Channel

class ChangeChannel(@JvmField val channel: Channel<Set<*>> = Channel(Channel.UNLIMITED)) {
    fun offer(changed: Set<*>): Boolean = channel.trySend(changed).isSuccess
}

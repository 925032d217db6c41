// Stands in for kotlinx.coroutines' ChannelResult as the combine loop reads it: holder is the
// element, or a ClosedMarker when the channel is closed (or, for tryReceiveResult, empty).
package app.flow

import channels.ClosedMarker
import kotlinx.coroutines.channels.Channel

class ChannelReceive(@JvmField val holder: Any?)

suspend fun Channel<Any?>.receiveResult(): ChannelReceive {
    val result = receiveCatching()
    return ChannelReceive(if (result.isSuccess) result.getOrNull() else ClosedMarker(result.exceptionOrNull()))
}

fun Channel<Any?>.tryReceiveResult(): ChannelReceive {
    val result = tryReceive()
    return ChannelReceive(if (result.isSuccess) result.getOrNull() else ClosedMarker(result.exceptionOrNull()))
}

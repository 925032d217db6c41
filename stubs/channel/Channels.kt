// Hands the coroutine channel names of the lowered back-handling code on to kotlinx.coroutines'
// served Channel and BufferOverflow.
package channel

typealias EventChannel = kotlinx.coroutines.channels.Channel<Any?>

typealias OverflowMode = kotlinx.coroutines.channels.BufferOverflow

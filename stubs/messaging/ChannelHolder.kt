// Stands in for a renamed producer scope as its completion handler reads it: the channel it sends to.
package messaging

interface ChannelHolder {
    val channel: Any?
}

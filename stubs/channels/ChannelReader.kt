// Stands in for the renamed channel a response body is read from (the JDK's readable byte channel).
package channels

typealias ChannelReader = java.nio.channels.ReadableByteChannel

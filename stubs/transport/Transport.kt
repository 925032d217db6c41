// Hands the search client's transport settings and compression on to the served Algolia client
// configuration, and stands in for gRPC's transport internals the tree's Firestore channel code
// names (gRPC is not served): the client transport with its log id, the subchannel with its
// synchronization context, logger, registry and listeners, the listener of a transport's life,
// and the small tasks and timers the channel queues. The wire itself is not rebuilt.
package transport

import rpc.CallStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture

typealias TransportSettings = com.algolia.search.configuration.Configuration

typealias Compression = com.algolia.search.configuration.Compression

/** A transport's log id: its type name and a process-wide number. */
data class LogId(val typeName: String, val id: Long) {
    override fun toString(): String = "$typeName<$id>"
}

/** A client transport: its log id and instrumentation. */
interface ClientTransport {
    fun logId(): LogId
    fun instrumentation(): Any?
}

/** Listens to a transport's life: ready, in use, shut down, terminated. */
interface TransportListener {
    fun onInUse(inUse: Boolean)
    fun onShutdown(status: CallStatus)
    fun onTerminated()
}

/** Logs channel events at a level with a message format. */
interface ChannelLogger {
    fun log(level: Int, format: String, vararg args: Any?)
}

/** Runs tasks one at a time in order. */
class SyncContext : Executor {
    private val queue = ArrayDeque<Runnable>()
    private var draining = false

    @Synchronized
    private fun poll(): Runnable? = queue.removeFirstOrNull().also { if (it == null) draining = false }

    override fun execute(command: Runnable) {
        synchronized(this) {
            queue.addLast(command)
            if (draining) return
            draining = true
        }
        while (true) {
            val next = poll() ?: return
            next.run()
        }
    }
}

/** The transports of a subchannel by log id. */
class TransportRegistry {
    val entries: MutableMap<Long, ClientTransport> = ConcurrentHashMap()
}

/** A subchannel: its serial context, logger, transport registry and listeners. */
open class Subchannel(val channelLogger: ChannelLogger) {
    val syncContext = SyncContext()
    val registry = TransportRegistry()
    val listeners: MutableList<TransportListener?> = ArrayList()

    companion object {
        /** The status as a log line: code, then description and cause when present. */
        fun describe(status: CallStatus): String = buildString {
            append(status.code)
            if (status.description != null) append("(").append(status.description).append(")")
            if (status.cause != null) append("[").append(status.cause).append("]")
        }
    }
}

/** The shutdown of a transport, queued on its subchannel (kind, listener, status). */
class ShutdownTask(val kind: Int, val listener: TransportListener, val status: CallStatus) : Runnable {
    override fun run() {}
}

/** The termination of a transport's listeners, queued on its subchannel (listener, kind). */
class TerminationTask(val listener: TransportListener, val kind: Int) : Runnable {
    override fun run() {}
}

/** A held stream that can be released. */
interface StreamHolder {
    val value: Any?
    fun release()
}

/** A stream's idle timer: the stream it holds and its scheduled run. */
open class StreamTimer(var holder: StreamHolder? = null) {
    var scheduled: ScheduledFuture<*>? = null
}

/** Something ticking at a fixed rate. */
fun interface Ticker {
    fun tick()
}

/** A channel's serial executor. */
open class Channel(val serializer: Executor)

/** A subscription on a channel. */
open class Subscription(val owner: Channel)

/** A task queued on a channel (channel, kind). */
class ChannelTask(val channel: Channel, val kind: Int) : Runnable {
    override fun run() {}
}

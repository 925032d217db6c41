// Stand-in for the obfuscated in-use task a subchannel queues when a transport goes in or out of
// use (subchannel, transport, in use, kind); the in-use bookkeeping lives with the subchannel, so
// running it changes nothing here.
package androidx.lifecycle

class p0_2(
    @JvmField val subchannel: Any?,
    @JvmField val transport: Any?,
    @JvmField val inUse: Boolean,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {}
}

// Stand-in for the obfuscated pick result of the RPC channel library: the picked subchannel, its
// stream-tracer factory, the status and whether the call is dropped; e is the empty result.
package mc

class J_2(
    @JvmField val subchannel: Any?,
    @JvmField val tracerFactory: Any?,
    @JvmField val status: l0_2,
    @JvmField val drop: Boolean,
) {
    override fun toString(): String =
        "PickResult{subchannel=$subchannel, tracerFactory=$tracerFactory, status=$status, drop=$drop}"

    companion object {
        @JvmField val e = J_2(null, null, l0_2.OK, false)
    }
}

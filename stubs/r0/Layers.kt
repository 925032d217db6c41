// Stand-ins for obfuscated Compose graphics-layer modifier nodes: o_2 (x) and Q_2 (N) hold the
// layer block that placing applies.
package r0

open class o_2(@JvmField var x: Function1<*, *>)

open class Q_2(@JvmField var N: Function1<*, *>)

// Stand-in for the obfuscated subchannel picker of the RPC channel library: a picks a result for
// one call.
package mc

import app.balancer.o1_2

abstract class L_2 {
    abstract fun a(args: o1_2?): J_2
}

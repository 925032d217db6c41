// Stand-in for the obfuscated managed RPC channel: the state PanicHandler moves it through (its
// log id d, the panic flag C, the installed picker B, the pending-call transport H, the real
// channel T, the channel log R and the connectivity state u). A plain stand-in: z and D
// (idle timer, resolver shutdown) do nothing.
package app.balancer

import java.util.logging.Level
import java.util.logging.Logger

class N0_2(@JvmField val d: Any?) {
    @JvmField var C: Boolean = false
    @JvmField var B: mc.L_2? = null
    @JvmField val H = PendingCalls()
    @JvmField val T = RealChannel()
    @JvmField val R = ChannelLog()
    @JvmField val u = StateHolder()

    fun z(shutdown: Boolean) {}

    fun D(channelIsActive: Boolean) {}

    /** Holds the picker that calls waiting for a transport are picked with. */
    class PendingCalls {
        @JvmField var picker: mc.L_2? = null

        fun i(picker: mc.L_2?) {
            this.picker = picker
        }
    }

    class RealChannel {
        @JvmField var configSelector: Any? = null

        fun t(selector: Any?) {
            configSelector = selector
        }
    }

    /** Channel log; levels count from 1 (debug, info, warning, error), so 4 is an error. */
    class ChannelLog {
        fun l(level: Int, message: String) {
            g0.log(if (level >= 4) Level.SEVERE else Level.FINE, message)
        }
    }

    class StateHolder {
        @JvmField var state: mc.l? = null

        fun c(state: mc.l) {
            this.state = state
        }
    }

    companion object {
        @JvmField val g0: Logger = Logger.getLogger(N0_2::class.java.name)
    }
}

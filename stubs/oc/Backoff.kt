// Stand-ins for obfuscated RPC channel internals: f1_2 a holder whose c is a task runner, and d_2
// the atomic backoff (a its name, b the current value, c the class logger).
package oc

import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Logger

class f1_2(@JvmField val c: Any?)

class d_2(@JvmField val a: Any, initial: Long) {
    @JvmField val b = AtomicLong(initial)

    companion object {
        @JvmField val c: Logger = Logger.getLogger(d_2::class.java.name)
    }
}

// Stand-ins for the obfuscated library pieces of the merged mute callback's first role: the value a
// completion is set with, and the reload task run on its own thread (kind 2) that releases the
// waiting latch when done; the stand-in host has nothing to reload, so it releases it at once.
package app.background

import java.util.concurrent.CountDownLatch
import mute.MuteHost

class CompletionValue

class LatchTask(@JvmField val kind: Int, @JvmField val host: MuteHost, @JvmField val latch: CountDownLatch) : Runnable {
    override fun run() {
        latch.countDown()
    }
}

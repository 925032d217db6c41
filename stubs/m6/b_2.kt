// Stand-in for an obfuscated merged Compose Material class: n (a card), p (an error text), l (a
// primary button) and m (a titled section): renderer stand-ins that draw nothing; W reads a
// channel to its end (a byte packet); g the Compose key of a native key code.
package m6

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.ByteReadPacket

object b_2 {
    /** The Compose Key of a native key code (the code in the high 32 bits). */
    @JvmStatic fun g(keyCode: Int): Long = keyCode.toLong() shl 32

    @JvmStatic fun n(vararg args: Any?) {}
    @JvmStatic fun p(vararg args: Any?) {}
    @JvmStatic fun l(vararg args: Any?) {}
    @JvmStatic fun m(vararg args: Any?) {}
    @JvmStatic suspend fun W(channel: ByteReadChannel): ByteReadPacket = channel.readRemaining(Long.MAX_VALUE, 0)
}

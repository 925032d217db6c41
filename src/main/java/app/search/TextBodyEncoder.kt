/*
 * Encodes the text with the charset's encoder, then gzip-deflates the bytes through a read channel
 * in the caller's coroutine context. It returns the compressed bytes.
 */
package app.search

import io.ktor.util.cio.KtorDefaultPool
import io.ktor.util.deflated
import io.ktor.util.toByteArray
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.charsets.encodeToByteArray
import kotlinx.coroutines.CoroutineScope

internal class TextBodyEncoder(private val text: String) {
  suspend fun encode(scope: CoroutineScope): ByteArray {
    val charsetEncoder = Charsets.b.newEncoder()
    val byteArray = charsetEncoder.encodeToByteArray(text, 0, text.length)

    val readChannel =
        ByteReadChannel(byteArray)
            .deflated(gzip = true, pool = KtorDefaultPool, coroutineContext = scope.coroutineContext)

    // Suspends until the deflated channel is fully read.
    return readChannel.toByteArray()
  }
}

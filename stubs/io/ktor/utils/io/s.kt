// Stand-ins for obfuscated Ktor io channels: w_2 is the served ByteReadChannel; s a byte channel
// whose F discards up to max bytes (giving how many were discarded).
package io.ktor.utils.io

typealias w_2 = ByteReadChannel

abstract class s : ByteReadChannel {
    suspend fun F(max: Long): Long = discard(max)
}

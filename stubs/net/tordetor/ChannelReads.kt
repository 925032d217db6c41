// Stands in for the renamed Ktor channel read that the content-negotiation step reaches on
// DordeVikUtils: the rest of a byte channel, read into memory.
package net.tordetor

import app.fragments.DordeVikUtils
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.ByteReadPacket

suspend fun DordeVikUtils.Companion.awaitRemaining(channel: ByteReadChannel): ByteReadPacket = channel.readRemaining(Long.MAX_VALUE, 0)

// Stands in for the HTTP client of the content-negotiation plugin (its body decoding) and a matcher of content types
// the plugin may receive.
package net.tordetor

import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.core.ByteReadPacket
import net.http.ContentType

interface NegotiationClient {
    /** Decodes a whole response body to the expected type. */
    suspend fun convert(typeInfo: TypeInfo, content: ByteReadPacket): Any
}

fun interface ReceiveContentTypeMatcher {
    fun contains(contentType: ContentType): Boolean
}

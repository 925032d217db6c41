/*
 * Decides whether a response content type should be converted; ReceiveTransformLambda calls it
 * before handing a body to client.convert.
 */
package net.tordetor

import net.buffers.BufferPool
import net.http.ContentType
import net.http.ContentTypes
import net.logging.Logger

class ContentNegotiation(val client: NegotiationClient, val acceptContentTypes: List<ContentType>, val receiveContentTypeMatchers: ArrayList<ReceiveContentTypeMatcher>) {

    /**
     * An acceptContentTypes match is checked first. Failing that, and only if some matcher is
     * present, the wildcard or any application/…+json type is accepted. For example,
     * application/problem+json; charset=utf-8 is tested with its parameters stripped.
     */
    fun acceptsContent(contentType: ContentType): Boolean {
        if (acceptContentTypes.isNotEmpty()) {
            for (match in acceptContentTypes) {
                if (contentType.match(match)) return true
            }
        }
        if (receiveContentTypeMatchers.isEmpty()) return false
        for (matcher in receiveContentTypeMatchers) {
            if (ContentTypes.Wildcard.match(contentType)) return true
            val typeKey = if (contentType.parameters.isEmpty()) contentType else ContentType(contentType.type, contentType.subtype)
            val typeString = typeKey.toString()
            if (typeString.startsWith("application/") && typeString.endsWith("+json")) return true
        }
        return false
    }

    companion object {
        val defaultPool = BufferPool(8)
        val jsonLogger = Logger("Json")
    }
}

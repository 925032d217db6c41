// Stands in for the HTTP client of the content-negotiation plugin and a matcher of content types
// the plugin may receive.
package net.tordetor

import net.http.ContentType

interface NegotiationClient

fun interface ReceiveContentTypeMatcher {
    fun contains(contentType: ContentType): Boolean
}

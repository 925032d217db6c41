// Stands in for the renamed Ktor message helper that reads a response's Content-Type header, as
// the tree's content type (null when the header is missing).
package app.remember

import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import net.http.ContentType

object RememberUtils {
    @JvmStatic
    fun contentType(response: HttpResponse): ContentType? =
        response.contentType()?.let { ContentType(it.contentType, it.contentSubtype, it.parameters) }
}

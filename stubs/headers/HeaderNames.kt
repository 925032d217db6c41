// Stands in for Ktor's renamed header pieces: the served HeadersBuilder, and a header set walked
// entry by entry (name and values).
package headers

typealias HeaderBuilder = io.ktor.http.HeadersBuilder

class HeaderSet(val headers: io.ktor.http.Headers) {
    fun forEachEntry(action: (String, List<String>) -> Unit) = headers.forEach(action)
}

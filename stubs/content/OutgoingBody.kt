// Stands in for Ktor's renamed outgoing content: the headers it adds to a request.
package content

import headers.HeaderSet

interface OutgoingBody {
    fun headerValues(): HeaderSet
}

// Stand-in for the renamed Algolia index of a search client (transport and index name); b is its
// search endpoint.
package Y1

import N3.Transport
import T2.e_2
import s3.IndexName

class AppSession(val transport: Transport, val indexName: IndexName) {
    @JvmField val b: e_2 = e_2(transport, indexName)
    /** Multi-index search of the same client. */
    val client = app.searchclient.MultiSearchClient()
}

// Stand-in for the renamed Algolia index of a search client (transport and index name); b is its
// search endpoint, search the plain search through it, y the same search giving its hits as a.
package Y1

import N3.Transport
import T2.e_2
import s3.IndexName

class AppSession(val transport: Transport, val indexName: IndexName) {
    @JvmField val b: e_2 = e_2(transport, indexName)

    suspend fun search(query: com.algolia.search.model.search.Query, requestOptions: o7.g_2?) = b.C(query, requestOptions)

    /** The search as the obfuscated index names it: the response's hits as a. */
    suspend fun y(query: com.algolia.search.model.search.Query, requestOptions: o7.g_2?): Hits =
        Hits(search(query, requestOptions).hitsOrNull)

    class Hits(@JvmField val a: List<com.algolia.search.model.response.ResponseSearch.Hit>?)

    /** Multi-index search of the same client. */
    val client = app.searchclient.MultiSearchClient()
}

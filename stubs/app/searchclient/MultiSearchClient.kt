// Stand-in for the multi-index endpoint of Algolia's hosted search (one request, several
// queries): each query is answered by the in-memory SearchIndex, in the order given.
package app.searchclient

import com.algolia.search.model.multipleindex.IndexedQuery
import com.algolia.search.model.multipleindex.MultipleQueriesStrategy
import com.algolia.search.model.response.ResponseSearches
import com.algolia.search.transport.RequestOptions

class MultiSearchClient {
    suspend fun searchAll(
        queries: List<IndexedQuery>,
        strategy: MultipleQueriesStrategy?,
        requestOptions: RequestOptions?
    ): ResponseSearches = ResponseSearches(queries.map { SearchIndex.search(it.indexName, it.query) })
}

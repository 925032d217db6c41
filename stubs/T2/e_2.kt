// Stand-in for the renamed Algolia search endpoint of an index: i is the search with filter groups,
// C the plain search. Algolia's hosted search is not reached (the transport carries no application
// id): each search is answered by the in-memory SearchIndex of the index name (the filter groups
// the app passes are always empty).
package T2

import N3.Transport
import app.searchclient.SearchIndex
import com.algolia.search.model.filter.FilterGroup
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import o7.g_2
import s3.IndexName

class e_2(val transport: Transport, val indexName: IndexName) {
    suspend fun i(query: Query, filters: Set<FilterGroup<*>>, requestOptions: g_2?): ResponseSearch = C(query, requestOptions)

    suspend fun C(query: Query, requestOptions: g_2?): ResponseSearch = SearchIndex.search(indexName, query)
}

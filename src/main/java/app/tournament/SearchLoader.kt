/*
 * Sends a batch of indexed queries through the explore fragment's search client in one
 * multi-search call. It decodes the hits of the first response into the games list and those of
 * the last response into the places list, then clears the pending flag and asks the fragment to
 * refresh. load suspends, so it must be called from a coroutine.
 */
package app.tournament

import app.jalrivik.AgPlayerHitModelSerializer
import app.forms.GameHost
import app.searchclient.MultiSearchClient
import app.util2.ListUtils2
import com.algolia.search.model.multipleindex.IndexedQuery
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.response.ResponseSearches

class SearchLoader(
    private val viewModel: ExploreFragment,
    private val queries: ArrayList<IndexedQuery>,
    private val firstPageOnly: Boolean
) {

    suspend fun load() {
        val responses: ResponseSearches =
            (viewModel.searchClient.client as MultiSearchClient).searchAll(queries, null, null)
        // Both lists are reset before decoding, so a missing or hit-less response leaves a list
        // empty instead of stale.
        viewModel.gamesPlaceholder = emptyList()
        viewModel.placesPlaceholder = emptyList()
        val responsesList = responses.results
        // The games list is read only when there are at least two responses. With a single
        // response, that response is read only as places, and only when firstPageOnly is false.
        if (responsesList.size > 1) {
            val hits = (ListUtils2.first(responsesList) as ResponseSearch).hitsOrNull
            if (hits != null) viewModel.gamesPlaceholder =
                GameHost.decodeList(hits, LocationHitModel.serializer())
        }
        // When firstPageOnly is true, the places list stays empty.
        if (!firstPageOnly) {
            val hits = (ListUtils2.lastOrNull(responsesList) as ResponseSearch?)?.hitsOrNull
            if (hits != null) viewModel.placesPlaceholder =
                GameHost.decodeList(hits, AgPlayerHitModelSerializer)
        }
        viewModel.searchPending = false
        viewModel.refreshResults()
    }

}

/*
 * Runs one search of the presenter's index with the given query. The hits are decoded into
 * LocationHitModel values and added to the map, and then the presenter moves to its next seed. A
 * search that throws skips the map step and goes straight to the next seed.
 */
package app.jalrivik

import app.forms.GameHost
import app.tournament.LocationHitModel
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import kotlin.coroutines.cancellation.CancellationException

class SearchSuspendLambda(
    private val owner: JalriVikPresenter,
    private val query: Query,
){

    suspend fun invoke() {
        val searchResult: ResponseSearch
        // A failed search adds no hits but still moves on to the next seed.
        try {
            searchResult = owner.index.search(
                query,
                null
            ) as ResponseSearch
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being treated as a failed
            // search.
            throw e
        } catch (e: Exception) {
            owner.loadNextSeed()
            return
        }
        // loadNextSeed on this path runs only when hits are present and decodeList returns a list.
        searchResult.hits?.let {
            GameHost.decodeList(it, LocationHitModel.serializer())?.let { locations ->
                JalriVikPresenter.addHitsToMap(owner, locations)
                owner.loadNextSeed()
            }
        }
    }
}

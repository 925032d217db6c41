package app.jalrivik

import app.forms.GameHost
import app.tournament.LocationHitModel
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query

class SearchSuspendLambda(
    private val owner: JalriVikPresenter,
    private val query: Query,
){

    suspend fun invoke() {
        val searchResult: ResponseSearch
        // A failed search returns quietly: no hits are added and the next seed is not loaded.
        try {
            searchResult = owner.index.search(
                query,
                null
            ) as ResponseSearch
        } catch (e: Exception) {
            return
        }
        searchResult.hits?.let {
            // The next seed loads only after the hits decode.
            GameHost.decodeList(it, LocationHitModel.serializer())?.let { locations ->
                JalriVikPresenter.addHitsToMap(owner, locations)
                owner.loadNextSeed()
            }
        }
    }
}

package app.tournament

import app.forms.GameHost
import com.algolia.search.model.search.Query
import com.kg.torvevik.ui.LocationPickerActivity

class LocationSearchContinuation(private val activity: LocationPickerActivity, private val query: Query) {
    suspend fun invoke() {
        // A missing hit list becomes an empty list; isSearching is cleared before showResults
        // runs.
        val response = activity.searchIndex.y(query, null)
        activity.locationHits = response.a?.let { h ->
            GameHost.decodeList(h, LocationHitModel.serializer())
        } ?: emptyList()
        activity.isSearching = false
        activity.showResults()
    }
}

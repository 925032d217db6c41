/*
 * Runs an Algolia search in a coroutine, stores the decoded location hits on the activity, then
 * clears its searching flag and asks it to show the results.
 */
package app.tournament

import app.forms.GameHost
import com.algolia.search.model.search.Query
import com.kg.torvevik.ui.LocationPickerActivity
import kotlinx.coroutines.CoroutineScope

class LocationSearchContinuation(private val activity: LocationPickerActivity, private val query: Query) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = activity.searchIndex.y(query, null)
        // A null response.a gives an empty list, so earlier hits are replaced rather than kept.
        activity.locationHits = response.a?.let { h ->
            GameHost.decodeList(h, LocationHitModel.serializer())
        } ?: emptyList()
        // Cleared only after the hits are stored, so showResults sees the new list.
        activity.isSearching = false
        activity.showResults()
    }
}

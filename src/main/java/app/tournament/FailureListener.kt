package app.tournament

import com.google.android.gms.tasks.OnFailureListener

/**
 * A failed Places autocomplete request of the explore screen's search (kind 1): the place
 * predictions are cleared and the results list is redrawn without them.
 */
class FailureListener(private val target: Any, @JvmField val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        val fragment = target as ExploreFragment
        fragment.placesActive = false
        fragment.searchResults = emptyList()
        fragment.refreshResults()
    }
}

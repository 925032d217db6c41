/*
 * Searches the presenter's index and adds decoded location hits to the map. Cancellation
 * propagates, while any other error ends silently. suppressFocus is set whenever a response
 * arrives.
 */
package app.jalrivik

import app.tournament.LocationHitModel
import com.algolia.search.model.search.Query
import kotlin.coroutines.cancellation.CancellationException

suspend fun searchLambda(owner: JalriVikPresenter, query: Query) {
    val response = try {
        owner.index.y(query, null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return
    }
    val hits = response.a?.let { j1.m_2.R(it, LocationHitModel.serializer()) }
    if (hits != null) {
        JalriVikPresenter.addHitsToMap(owner, hits)
        owner.suppressFocus = true
    } else {
        owner.suppressFocus = true
    }
}

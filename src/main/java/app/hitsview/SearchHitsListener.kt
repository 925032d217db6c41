package app.hitsview

import app.jalrivik.AgPlayerHitModel
import app.views.HitsView

/** A hits view that takes the player hits of a user search (the presenter's list) as players. */
interface SearchHitsListener : HitsView {
    fun onSearchHits(hits: List<AgPlayerHitModel>)

    override fun onHits(hits: List<Any>) = onSearchHits(hits.filterIsInstance<AgPlayerHitModel>())
}

package app.signin

import app.jalrivik.AgPlayerHitModel
import app.jalrivik.PlayerInviteAdapter
import app.jalrivik.PlayerKey
import app.model2.PlayerProfile

/**
 * Posted by the invite list when user search hits arrive (kind 4): the latest hits become the
 * SEARCH RESULTS section, which is then filtered like the other sections; a later batch of hits
 * posts a new refresh.
 */
class HitsRefreshTask(private val adapter: PlayerInviteAdapter, private val kind: Int) : Runnable {
    override fun run() {
        adapter.hitsPosted = false
        val results = ArrayList<PlayerKey>()
        for (hit in adapter.hits) {
            if (hit !is AgPlayerHitModel) continue
            val player = PlayerProfile()
            player.path = "players/${hit.objectID}"
            player.name = hit.name
            player.username = hit.username
            results.add(PlayerKey(player))
        }
        adapter.matchedSuggestions = results
        adapter.rebuildResults()
    }
}

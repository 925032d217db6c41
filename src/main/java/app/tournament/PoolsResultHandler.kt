package app.tournament

import app.jalrivik.ResultEvent as EventType
import app.jalrivik.GameMessageCache
import app.jalrivik.ObserverRegistry
import app.model2.Pool

class PoolsResultHandler(private val gmPath: String, private val fragment: TournamentPoolsFragment): (Map<String, Any?>) -> Unit {
    override fun invoke(resultData: Map<String, Any?>) {
        // Only a "pools" list triggers the update. This cast does not check the element type.
        val rawPools = resultData["pools"] as? List<Map<String, Any?>>
        if (null != rawPools) {
            // Drops cached messages for this game path before the pools are replaced.
            GameMessageCache.messagesByPath -= gmPath
            val poolPlay = fragment.poolPlay
            val updatedPoolPlay = fragment.poolPlay

            // Each pool's courts continue after the courts of the pools before it, from the
            // stage's court base (roundCount, where TournamentParser starts its first pool).
            var courtOffset = poolPlay.roundCount
            // Example: a starting offset of 4 with pools of 2 and 3 courts gives offsets 4 and 6,
            // leaving the running offset at 9.
            updatedPoolPlay.playoffGroups = rawPools.map { raw ->
                val pool = Pool(raw, fragment.poolPlay.configs, fragment.poolPlay.entryCount)
                pool.courtOffset = courtOffset
                courtOffset += pool.courtCount
                pool
            }
            ObserverRegistry.notifyObservers(EventType.GAME_SNAP_UPDATE, mapOf("game" to fragment.game))
        }

        // Runs whether or not pools came back.
        fragment.beginGeneration(true)
    }
}

/*
 * Listens to the user's document and copies its fields into the shared caches. When the document
 * exists and has data, it builds a PlayerProfile, stores it as BeachDataCache.config and in
 * PlayerRepository's cache, and copies several list fields into BeachDataCache. It also updates
 * the badge views, notifies MY_PLAYER_CHANGE and, when gamesPlayed has grown, queries connections
 * with games played together. A missing snapshot, a missing document or missing data leads instead
 * to BeachDataCache.resetDelayed.
 */
package app.jalrivik

import app.jalrivik.ResultEvent as EventType
import app.firebase.FirestoreProvider
import app.firestore.ApiResponse
import app.firestore.FieldRef
import app.firestore.FirestoreException
import app.firestore.SnapshotListener
import app.listeners.SuccessHandler
import app.model2.PlayerProfile
import app.util.FailureHandler

class UserDocListener : SnapshotListener {
    override fun onEvent(value: Any?, error: FirestoreException?) {
        // The value is cast to ApiResponse, and a null value takes the resetDelayed branch at the
        // end.
        val dataSnapshot = value as ApiResponse?
        if (dataSnapshot != null && dataSnapshot.exists() == true) {
            val value = dataSnapshot.data()
            if (value != null) {
                val playerProfile = PlayerProfile(dataSnapshot)
                BeachDataCache.config = playerProfile
                val playerProfileKey = playerProfile.path
                PlayerRepository.playerCache[playerProfileKey] = playerProfile
                BeachDataCache.regions =
                    if (value["gamelist"] is List<*>) value["gamelist"] as List<*> else emptyList<Any?>()
                if (value["invitelist"] is List<*>) {
                    val countryData = value["invitelist"] as List<*>
                    var reload = false
                    // Compares the lists as sets of equal size, so order does not matter. For
                    // example, [a, b] against [b, a] causes no reload, while [a, a] against [a, b]
                    // has equal size but b is missing, so it reloads.
                    if (countryData != null && countryData.size == BeachDataCache.sports.size) {
                        for (data in countryData) {
                            if (!BeachDataCache.sports.contains(data)) {
                                reload = true
                            }
                        }

                        for (data in BeachDataCache.sports) {
                            if (!countryData.contains(data)) {
                                reload = true
                            }
                        }
                    } else {
                        // A size difference alone marks the invites for reload.
                        reload = true
                    }

                    // Sports takes the new list whether or not a reload is signalled.
                    BeachDataCache.sports = countryData
                    if (reload) {
                        ObserverRegistry.notifyObservers(
                            EventType.RELOAD_INVITES,
                            null
                        )
                    }
                }

                if (value["gameinvitelist"] is List<*>) {
                    // Unlike the other lists, countries keeps its earlier value when
                    // gameinvitelist is absent.
                    BeachDataCache.countries = value["gameinvitelist"] as List<*>
                }
                BeachDataCache.tags = if (value["declinedlist"] is List<*>) value["declinedlist"] as List<*> else emptyList<Any?>()
                BeachDataCache.events = if (value["unreadConvos"] is List<*>) value["unreadConvos"] as List<*> else emptyList<Any?>()
                BeachDataCache.nearbyBeaches = if (value["invitecountlist"] is List<*>) value["invitecountlist"] as List<*> else emptyList<Any?>()
                // The badge update gets the raw field map and is skipped when no activity is
                // attached.
                BeachDataCache.activity?.updateBadgeCounts(value)

                BeachDataCache.pendingHits =
                    if (value["badgesUnseen"] is MutableList<*>) value["badgesUnseen"] as MutableList<*> else ArrayList<Any?>()
                BeachDataCache.activity?.updateProfileBadge()

                ObserverRegistry.notifyObservers(EventType.MY_PLAYER_CHANGE, null)
                val connectionCount = playerProfile.gamesPlayed
                // pendingCount is raised before the query, so later snapshots with the same count
                // do not query again. For example, with pendingCount 4 and gamesPlayed 5, one
                // query runs and pendingCount becomes 5.
                if (connectionCount > BeachDataCache.pendingCount) {

                    BeachDataCache.pendingCount = connectionCount
                    FirestoreProvider.database()
                        .b(playerProfile.path)
                        .collection("connections").whereGreaterThan("numGamesPlayedTogether", 0)
                        .orderBy(FieldRef.of("numGamesPlayedTogether"), 2)
                        .get()
                        .addOnSuccessListener(SuccessHandler(3))
                        .addOnFailureListener(FailureHandler(6))
                }
            } else {
                // The document exists but returned no data, which is handled like a missing
                // document.
                BeachDataCache.resetDelayed()
            }
        } else {
            BeachDataCache.resetDelayed()
        }
    }
}

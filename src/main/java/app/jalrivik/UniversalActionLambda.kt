/*
 * One callback class whose behaviour is set by the kind given at construction; the companion holds
 * one shared instance for each kind from 0 to 5. Each branch casts obj to the type its caller
 * delivers, so a wrong type throws, and so does null for kinds 1, 4 and 5. Kinds 0, 2, 3 and 4
 * change shared state; kinds 1 and 5 only compute a value.
 */
package app.jalrivik

import app.dispatch.AppUtils
import app.forms.GameHost
import app.model2.PlayerList
import app.model2.PlayerProfile
import com.algolia.search.model.response.ResponseSearch
import com.google.firebase.firestore.QuerySnapshot

/**
 * Callbacks selected by kind.
 */
internal class UniversalActionLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                obj as Void?
                AppUtils.unusedFlag = true
                AppUtils.osTokenSent = false
                Unit
            }
            // toInt truncates, so -1.9 also gives true, while 3.7 becomes 3 and gives false.
            1 -> (obj as Number).toInt() == -1
            2 -> {
                obj as PlayerProfile?
                ConnectionList.pendingCount -= 1
                if (obj != null) ConnectionList.entriesById[obj.path] = obj
                if (ConnectionList.pendingCount == 0) ConnectionList.updateConnections()
                Unit
            }
            3 -> {
                obj as QuerySnapshot?
                PlayerDirectory.loaded = true
                // Appends to players without clearing them first; item!! throws on a null
                // document.
                obj?.documents?.forEach { item ->
                    PlayerDirectory.players.add(PlayerList(item!!))
                }
                // loading is cleared and MY_LISTS_LOADED is sent even when obj is null.
                PlayerDirectory.loading = false
                ObserverRegistry.notifyObservers(
                    ObservedType.MY_LISTS_LOADED,
                    null
                )
                Unit
            }
            4 -> {
                obj as QuerySnapshot
                // An empty snapshot leaves pendingIds and the observers untouched. Otherwise the
                // contents are replaced with paths, so id abc becomes players/abc.
                if (!obj.isEmpty) {
                    BeachDataCache.pendingIds.clear()
                    obj.documents.forEach { BeachDataCache.pendingIds.add("players/${it.id}") }

                    ObserverRegistry.notifyObservers(
                        ObservedType.PLAYED_WITH_UPDATED,
                        null
                    )
                }
                Unit
            }
            else -> {
                obj as ResponseSearch
                // hits!! throws when the response has no hits; the result is whatever
                // GameHost.mapHits returns.
                GameHost.mapHits(obj.hits!!, AgPlayerHitModel.serializer())
            }
        }
    }

    companion object {
        @JvmField
        val resetState = UniversalActionLambda(0)

        @JvmField
        val checkNoResult = UniversalActionLambda(1)

        @JvmField
        val cacheResult = UniversalActionLambda(2)

        @JvmField
        val loadMyLists = UniversalActionLambda(3)

        @JvmField
        val refreshPlayedWith = UniversalActionLambda(4)

        @JvmField
        val serializeSearch = UniversalActionLambda(5)
    }
}

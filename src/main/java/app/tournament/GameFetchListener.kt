/*
 * Receives snapshot results for one of two fragments, chosen by kind. Kind 0 treats the owner as
 * EventDetailsFragment. It stops the loading indicators, merges a returned game map into the event
 * and broadcasts it, then checks access or defers that check while hidden; a missing map shows a
 * not-found state. Other kinds treat the owner as EventChatFragment. They merge fetched docs into
 * messages, render them when the view exists, and decide whether to load more.
 */
package app.tournament

import android.view.View
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.util2.ListUtils2
import app.fenvotro.MapUtils

class GameFetchListener(private val owner: BaseFragment3, private val kind: Int) : Z6.i_2<Any> {

    override fun a(res: Any?, err: Z6.s?) {

        when(kind) {
            0 -> res.let { res0 ->

                val fr = owner as EventDetailsFragment
                // A detached fragment ignores the result and leaves its views untouched.
                if (fr.isDetachedFromHost) return
                fr.binding!!.loadingBar.visibility = View.INVISIBLE
                fr.binding!!.refreshLayout.isRefreshing = false
                val doc = res0 as Z6.h_2?
                val gameMap = doc?.c()
                if (gameMap != null) {
                    fr.event.updateFromMap(gameMap)
                    ObserverRegistry.notifyObservers(EventType.GAME_SNAP_UPDATE, MapUtils.singleEntryMap("game" to fr.event))

                    if (!fr.isHidden && !fr.isDetachedFromHost) {
                        fr.checkAccess()
                    } else {
                        // While the fragment is hidden or detached, this flag defers the access
                        // check.
                        fr.pendingOrganizerReload = true
                    }

                } else {
                    if (err != null) {
                        // On an error the registration is dropped. The not-found state is shown
                        // only while the fragment is visible, and only permission denial gets a
                        // message.
                        fr.listenerRegistration = null

                        if (!fr.isHidden && !fr.isDetachedFromHost) {
                            // Handle permission denied error
                            val msg = if (err.a == Z6.r_2.PERMISSION_DENIED) {
                                "You don't have permission to view this event. " +
                                        "The organizer likely changed it from public to private."
                            } else null
                            fr.showNotFound(msg)
                        }

                    } else {
                        fr.showNotFound(null)
                    }
                }
            }
            else -> res.let { res0 ->

                val fr = owner as EventChatFragment
                if (err == null && res0 != null) {

                    val res01 = res0 as Z6.B_2
                    with(fr) {
                        if (!progressHidden) {
                            // loadedCount is updated only while progress is still showing.
                            loadedCount = res01.a().size
                        }
                        if (res01.a().isNotEmpty()) {
                            lastDocument = ListUtils2.lastItem(res01.a())
                        }
                        // Saving lastSeen before the merge lets the newest date be compared
                        // afterwards.
                        val previousDate = messages.lastSeen
                        messages.mergeDocs(ArrayList(res01.a()))

                        val canLoadMessages = progressHidden
                        val dataAvailable = !isDetachedFromHost && binding != null
                        if (dataAvailable) {
                            renderMessages()
                        }
                        // Skip loading only when progress was hidden and the newest date did not change
                        loadMessages(!(canLoadMessages && messages.lastSeen == previousDate))
                    }
                } else {
                    print("Error retrieving collection: $err")
                    fr.disableComposer()
                    fr.loadingIndicator.visibility = View.GONE
                }
            }
        }

    }

}

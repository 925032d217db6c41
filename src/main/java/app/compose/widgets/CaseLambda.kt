/*
 * Runs one of six actions chosen by kind, with offset used as an index, shift or id and payload as
 * the object acted on. The actions are filling item entries for a window, passing offset to a
 * DirectionHandler, placing a DrawItem, inserting a collection into a list, adding a player row to
 * a location screen, or requesting a division's removal. The two-argument constructor fixes kind
 * 3. The three-argument constructor takes payload, offset and kind in that order and reorders them
 * for the primary constructor.
 */
package app.compose.widgets

import app.jalrivik.RequestSender
import direction.DirectionHandler
import app.ui.helpers.AppComposeHelpers
import app.ui2.ItemCollector
import app.ui2.ItemConfig
import app.ui2.ItemEntry
import kotlin.jvm.internal.Lambda
import layout.DrawItem
import layout.DrawScope
import app.ui.listeners.ClickDispatcher
import app.model2.PlayerProfile as LauncherExt
import scopes.ReceiverScope
import snapshots.ViewTreeFinder
import app.tournament.ConfirmDialog
import app.tournament.EventDetailsFragment
import app.tournament.LocationDetailFragment
import app.tournament.ResultCallback3

class CaseLambda private constructor(val kind: Int, val offset: Int, val payload: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    constructor(offset: Int, collection: Collection<*>) : this(3, offset, collection)

    constructor(payload: Any?, offset: Int, kind: Int) : this(kind, offset, payload)

    override fun invoke(p1: Any?): Any? {
        val offset = this.offset
        val payload = this.payload
        when (this.kind) {
            0 -> {
                val itemCollector = p1 as ItemCollector
                val itemWindow = (payload as ErrorState).itemWindow
                val snapshot = ViewTreeFinder.current()
                val readObserver = snapshot?.getReadObserver()
                ViewTreeFinder.restoreObservable(snapshot, ViewTreeFinder.makeNonObservable(snapshot), readObserver)
                // Adds one entry per slot of the window at indices offset, offset+1 and so on, so
                // offset 10 and count 3 give indices 10, 11 and 12. Slots whose source has null
                // data are skipped, so fewer than count entries may be added.
                var i = 0
                while (i < itemWindow.count) {
                    val index = offset + i
                    val defaultSize = ItemConfig.defaultSize
                    val itemSource = itemCollector.source
                    val data = itemSource.data
                    if (data != null) {
                        itemCollector.entries.add(ItemEntry(data, index, defaultSize, itemSource.tag))
                    }
                    i++
                }
                return Unit
            }
            1 -> {
                (p1 as ReceiverScope)
                (payload as DirectionHandler).handle(offset)
                return Unit
            }
            2 -> {
                // The item is placed at x 0 and y -offset, so offset 40 places it at (0, -40).
                DrawScope.place(p1 as DrawScope, payload as DrawItem, 0, -offset)
                return Unit
            }
            3 -> {
                // Returns the Boolean from addAll, and an offset greater than the list size throws
                // IndexOutOfBoundsException.
                return (p1 as MutableList<Any?>).addAll(offset, payload as Collection<Any?>)
            }
            4 -> {
                val player = p1 as LauncherExt?
                if (player != null) {
                    val launcherExt = LauncherExt()
                    launcherExt.setPath(player.path)
                    launcherExt.setName("@" + player.username)
                    val fragment = payload as LocationDetailFragment
                    val location = fragment.designatedLocation
                    // The count shown is the larger of the two mayor counts, and the verb is
                    // "played" only when plays strictly exceed organizations. So play 3 and org 1
                    // give "has played 3 times here", while 1 and 1 give "has organized 1 time
                    // here".
                    val num = Math.max(location.mayorPlayCount, location.mayorOrgCount)
                    val str = if (num == 1) "time" else "times"
                    val location2 = fragment.designatedLocation
                    val sb = StringBuilder().apply {
                        append("has ")
                        append(if (location2.mayorPlayCount > location2.mayorOrgCount) "played" else "organized")
                        append(' ')
                        append(num)
                        append(' ')
                        append(str)
                        append(" here")
                    }.toString()
                    launcherExt.setUsername(sb)
                    val activity = fragment.requireActivity()
                    val attendeePlayerView = AppComposeHelpers.createPlayerView(launcherExt, false, true, null, activity, fragment.stackView)
                    fragment.stackView.addView(attendeePlayerView, offset)
                    attendeePlayerView.setEdgeBuffers(0)
                    val path = player.path
                    attendeePlayerView.setOnClickListener(ClickDispatcher(13, fragment, path))
                }
                return Unit
            }
            else -> {
                val dialog = p1 as ConfirmDialog
                // The dialog's entry is shown before the request is sent. The request carries the
                // game's document path as gamePath and offset as divisionId, and the two
                // ResultCallback3 objects, with codes 9 and 10, receive the outcome.
                dialog.showEntry()
                val eventDetailsFragment = payload as EventDetailsFragment
                val gamePath = eventDetailsFragment.game.docPath
                val pairs = arrayOf<Pair<String, Any?>>(
                    Pair("gamePath", gamePath),
                    Pair("divisionId", offset)
                )
                RequestSender.sendRequest(
                    "tournaments-removeDivision",
                    mapOf(*pairs),
                    null,
                    "Unsuccessful removal of division.",
                    ResultCallback3(dialog, 9),
                    ResultCallback3(dialog, 10)
                )
                return Unit
            }
        }
    }
}

/*
 * Keeps a time-ordered list of change events built from database responses, plus a map from
 * document path to event for lookups. mergeDocs adds new documents and rebuilds entries whose
 * reactions changed or whose send time was missing, skipping the rest. It then sorts the list and
 * reports whether anything was added. Subclasses supply the title and path and may override
 * syncLastSeen, which runs whenever an event is newer than lastSeen.
 */
package app.model2

import app.forms.GameHost
import com.google.firebase.Timestamp
import database.ApiResponse
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class NotificationList() : GameHost(), ItemSource {
    var lastSeen: Date? = null
    val items = ArrayList<ChangeEvent>()
    /**
     * Both collections must hold the same events. Every add or removal in mergeDocs updates the
     * two together, so no stale entry lingers in items.
     */
    val itemsByPath = LinkedHashMap<String, ChangeEvent>()

    abstract val listTitle: String

    abstract val listPath: String

    open fun syncLastSeen(evt: ChangeEvent, data: Map<*, *>) {
        lastSeen = evt.time
    }

    /**
     * Throws on a null list. For example, a document already held with a send time and an equal
     * reactMap is skipped. The same document with a new reaction is removed from both collections
     * and built again, which sets changed to true.
     */
    fun mergeDocs(docs: ArrayList<ApiResponse>?): Boolean {
        var changed = false
        for (doc in docs!!) {
            var data = doc.data()
            val reactMap = data?.get("reactMap") as? Map<*, *> ?: emptyMap<Any?, Any?>()
            val existingEvt = itemsByPath[doc.ref().path]
            if (existingEvt != null) {
                val matchingReactions = reactMap == existingEvt.reactMap
                if (existingEvt.timeMissing || !matchingReactions) {
                    val removedEvt = itemsByPath.remove(doc.ref().path)
                    if (removedEvt != null)
                        items.remove(removedEvt)
                } else {
                    continue
                }
            }
            data = doc.data()
            if (data != null) {
                val evt = ChangeEvent()
                evt.path = ""
                evt.time = Date()
                evt.message = ""
                evt.senderPath = ""
                evt.reactMap = emptyMap<Any?, Any?>()

                // events without a send time are flagged so they get rebuilt on the next merge
                val sendTime = (data["sendTime"] as? Timestamp)?.toDate()
                if (sendTime != null) {
                    evt.time = sendTime
                } else {
                    evt.timeMissing = true
                }
                // These casts throw if message or senderPlayerPath is missing or not a string,
                // which aborts the whole merge.
                evt.message = data["message"] as String
                evt.senderPath = data["senderPlayerPath"] as String
                evt.path = doc.ref().path
                evt.noNotification = data["noNotification"] as? Boolean ?: false
                evt.reactMap = reactMap

                if (!evt.timeMissing) {
                    val lastSeenTime = lastSeen
                    // Events without a send time never move lastSeen, since their time is only the
                    // placeholder current date set above.
                    if (lastSeenTime == null || evt.time.compareTo(lastSeenTime) > 0) {
                        syncLastSeen(evt, data)
                    }
                }
                val newTime = data["newTimeData"] as? Timestamp
                if (newTime != null) {
                    val date = newTime.toDate()
                    // Appends the short local time, followed by the weekday, month and day in
                    // brackets, using the device locale.
                    val weekdayDateVal =
                        SimpleDateFormat("E, MMM d", Locale.getDefault()).format(date)
                    val timeInstance =
                        DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
                    evt.message += " to $timeInstance ($weekdayDateVal)"
                }
                // add game level & gender info if it is not null

                val newGameTypeCode = data["newGameType"] as? Long
                // Unknown codes fall back to TWOS, WOMENS and INTERMEDIATE, so the message still
                // reads as gender, game type and level.
                if (newGameTypeCode != null) {
                    var newGameTypeVal =
                        GameType.lookupById((data["newGameType"] as Long).toInt())
                    if (newGameTypeVal == null) {
                        newGameTypeVal = GameType.TWOS
                    }
                    var newGenderCodeVal = Gender.fromCode((data["newGenderType"] as Long).toInt())
                    if (newGenderCodeVal == null) {
                        newGenderCodeVal = Gender.WOMENS
                    }
                    var newGameLevelVal =
                        SkillLevel.ofIndex((data["newGameLevel"] as Long).toInt())
                    if (newGameLevelVal == null) {
                        newGameLevelVal = SkillLevel.INTERMEDIATE
                    }
                    evt.message += " to $newGenderCodeVal $newGameTypeVal ($newGameLevelVal)"
                }

                //  store/replace row
                itemsByPath[evt.path] = evt
                items.add(evt)
                //  remember to refresh display
                changed = true
            }
        }
        // items is appended to in merge order, so it is re-sorted oldest first on every call.
        items.sortWith(Comparator { first, second -> first.time.compareTo(second.time) })
        return changed
    }

    /**
     * count comes from playerPaths, not directly from items.
     */
    final override val count: Int
        get() = playerPaths.size

    override fun getName(): String? = ""
}

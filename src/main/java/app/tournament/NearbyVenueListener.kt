/*
 * Handles the completion of one nearby-events query and counts it against the owner's pending
 * counter for its kind. It turns each returned document into an EventInfo and keeps only those
 * within radius of the location. Primary results go to lessonDisplays and the others to
 * lessonPlaces. For primary queries, the display is updated only once the counter falls to zero or
 * below. Secondary queries rebuild the game list on every completion.
 */
package app.tournament

import com.google.firebase.Timestamp as DateStamp
import com.google.firebase.firestore.GeoPoint as Coordinate
import app.model2.EventInfo
import threeds2.SdkUtils
import app.store.QueryResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Reads nearby events from a query result and keeps those within the given radius of the location. */
class NearbyVenueListener(
    private val isPrimary: Boolean,
    private val owner: ExploreFragment,
    private val location: LatLng,
    private val radius: Double,
) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        // The decrement comes first, so a failed or empty query still counts as finished and the
        // zero check below can still be reached.
        if (isPrimary) owner.pendingLessonQueries-- else owner.pendingExternalQueries--
        val res = if (task.isSuccessful) task.result as QueryResult? else null
        if (res != null && !res.isEmpty()) {
            for (h in res.documents) {
                if (h.data == null) continue
                val place = EventInfo()
                place.path = h.reference.path
                val dataMap = h.data
                if (dataMap != null) {
                    if (dataMap["name"] is String) place.name = dataMap["name"] as String
                    if (dataMap["city"] is String) place.city = dataMap["city"] as String
                    val descRaw = dataMap["description"]
                    val desc = (descRaw as? String) ?: ""
                    // This turns each two-character backslash-n sequence into a real newline. A
                    // missing or non-string description becomes an empty string.
                    place.description = desc.replace("\\n", "\n")
                    if (dataMap["contactLink"] is String) place.contactLink = dataMap["contactLink"] as String
                    place.minPlayers = (dataMap["bufferTop"] as? Long)?.toInt()
                    place.maxPlayers = (dataMap["bufferBottom"] as? Long)?.toInt()
                    // A missing or non-Double lat or lng defaults to 0.0, so the distance for that
                    // place is measured from coordinate 0,0.
                    place.latitude = (dataMap["lat"] as? Double) ?: 0.0
                    place.longitude = (dataMap["lng"] as? Double) ?: 0.0
                    place.label = dataMap["imgPath"] as? String
                    place.startDate = (dataMap["date"] as? DateStamp)?.toDate()
                    place.endDate = (dataMap["dateEnd"] as? DateStamp)?.toDate()
                    place.allDay = (dataMap["customPromo"] as? Boolean) ?: false
                }
                val venueCoord = Coordinate(location.latitude, location.longitude)
                val placeCoord = Coordinate(place.latitude, place.longitude)
                val dist = SdkUtils.distanceBetween(placeCoord, venueCoord)
                // The radius is compared in whatever unit distanceBetween returns.
                if (dist <= radius) {
                    if (isPrimary) owner.lessonDisplays.add(place)
                    else owner.lessonPlaces.add(place)
                }
            }
        }
        if (isPrimary) {
            // Only the completion that brings the counter to zero or below chooses between
            // resetResults and showNearbyResults. Places from all earlier primary queries are
            // collected by then.
            if (owner.pendingLessonQueries <= 0) {
                if (owner.lessonDisplays.isEmpty()) owner.resetResults()
                else owner.showNearbyResults()
            }
        } else {
            // This runs after every secondary completion and does not check
            // pendingExternalQueries.
            owner.buildGameList()
        }
    }
}

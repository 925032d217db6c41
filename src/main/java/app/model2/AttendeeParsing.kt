package app.model2

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot

/**
 * The attendees of the event at [docPath] read from a finished fetch of its "attendees"
 * collection, one per document. A failed fetch keeps
 * [cachedAtts].
 */
fun TournamentParser.parseAttendees(
    docPath: String,
    complete: Task<QuerySnapshot>,
    cachedAtts: List<Attendee>
): List<Attendee> {
    val result = if (complete.isSuccessful) complete.result else null
    return result?.documents?.map { Attendee(it) } ?: cachedAtts
}

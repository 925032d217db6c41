package app.model2

/**
 * Orders an event's player paths by one key: mode 0 by when the player joined (their place in
 * attendees, unknown paths last), mode 1 co-organizers (adminPrivList) before the others, mode 2
 * the admin before everyone. Event.sortedAttendeePaths sorts by 0, then 1, then 2, so the admin
 * leads, then the co-organizers, each group in joining order.
 */
class AttendeePathComparator(private val event: Event, private val mode: Int) : Comparator<String> {
    override fun compare(a: String, b: String): Int = key(a) - key(b)

    private fun key(path: String): Int = when (mode) {
        0 -> event.attendees.indexOfFirst { it.playerPath == path }.let { if (it == -1) Int.MAX_VALUE / 2 else it }
        1 -> if (path in event.adminPrivList) 0 else 1
        else -> if (path == event.admin) 0 else 1
    }
}

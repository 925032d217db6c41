/*
 * A String predicate over an Event's lists: kind 0 checks spectators, 1 checks remote organizers
 * and any other value checks lesson coaches.
 */
package app.model2

class TeamMemberFilter(val owner: Event, val kind: Int) : (String) -> Boolean {
    override fun invoke(value: String): Boolean = when (kind) {
        0    -> owner.spectators.contains(value)
        1    -> owner.remoteOrganizers.contains(value)
        else -> owner.lessonCoaches.contains(value)
    }
}

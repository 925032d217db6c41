package app.jalrivik

import app.model2.TeamEntry

/**
 * Sort key of a team entry by a seeding the server returned: the position of its team id (as
 * text) in order, entries not listed after all listed ones. kind names the caller's use; the
 * seeding result passes 4.
 */
class PlayerComparator(val kind: Int, private val order: List<String?>) : (TeamEntry) -> Comparable<*>? {
    override fun invoke(entry: TeamEntry): Comparable<*> =
        order.indexOf(entry.teamId.toString()).let { if (it == -1) Int.MAX_VALUE else it }
}

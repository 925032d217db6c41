package app.comparators

import app.model2.TeamEntry

/** Kind 26: team entries in seed order (seed 1 first). */
class ItemPredicate(@Suppress("UNUSED_PARAMETER") kind: Int) : Comparator<TeamEntry> {
    override fun compare(a: TeamEntry, b: TeamEntry): Int = a.seedNumber.compareTo(b.seedNumber)
}

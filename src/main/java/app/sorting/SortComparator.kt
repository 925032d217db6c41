package app.sorting

import app.model2.TeamEntry

/** Kind 26: team entries by seed number, lowest first (the swap picker's candidate order). */
class SortComparator(@JvmField val kind: Int) : Comparator<TeamEntry> {
    override fun compare(a: TeamEntry, b: TeamEntry): Int = a.seedNumber.compareTo(b.seedNumber)
}

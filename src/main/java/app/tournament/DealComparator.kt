package app.tournament

import app.model2.PlayerList
import app.model2.TeamEntry
import java.util.Locale

/**
 * The list orders: 1 connections newest first (no date last), 4 player lists by name ignoring
 * case (as the lists are stored, by upper-cased name), 5 team entries by seed.
 */
class DealComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        1 -> {
            val da = (a as DatedPlayer).date
            val db = (b as DatedPlayer).date
            when {
                da == null && db == null -> 0
                da == null -> 1
                db == null -> -1
                else -> db.compareTo(da)
            }
        }
        4 -> (a as PlayerList).name.uppercase(Locale.ROOT).compareTo((b as PlayerList).name.uppercase(Locale.ROOT))
        else -> (a as TeamEntry).seedNumber.compareTo((b as TeamEntry).seedNumber)
    }
}

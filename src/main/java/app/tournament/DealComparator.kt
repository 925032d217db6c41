package app.tournament

import app.model2.PlayerList
import app.model2.TeamEntry
import app.model2.TimeInfo
import java.util.Locale

/**
 * The list orders: 1 connections newest first (no date last), 3 promotions by end date, soonest
 * first, 4 player lists by name ignoring case (as the lists are stored, by upper-cased name),
 * 5 team entries by seed.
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
        3 -> (a as TimeInfo).date.compareTo((b as TimeInfo).date)
        4 -> (a as PlayerList).name.uppercase(Locale.ROOT).compareTo((b as PlayerList).name.uppercase(Locale.ROOT))
        else -> (a as TeamEntry).seedNumber.compareTo((b as TeamEntry).seedNumber)
    }
}

/** The invites tab's name for the list orders. */
typealias MultiComparator = DealComparator

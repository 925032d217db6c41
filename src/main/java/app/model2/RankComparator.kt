/*
 * Orders either Standing or TeamEntry values, chosen by num: 0 compares standings, and any other
 * value compares team entries by seed.
 */
package app.model2

import app.forms.PaymentComposables.Companion.compareSortOrder

class RankComparator(val num:Int) : Comparator<Any> {


    override fun compare(o1: Any?, o2: Any?): Int {
        return when (num) {
            0 -> {
                val n = o1 as Standing
                val p = o2 as Standing
                // When compareSortOrder gives null, the lower diff sorts first, so a diff of 2
                // against 5 gives -3.
                val rs = compareSortOrder(n, p) ?: (n.diff - p.diff)
                rs
            }
            else -> {
                val n = o1 as TeamEntry
                val p = o2 as TeamEntry
                n.seedNumber - p.seedNumber
            }
        }
    }

    companion object {
        val byRank = RankComparator(0)
        val byDiff = RankComparator(1)
    }
}

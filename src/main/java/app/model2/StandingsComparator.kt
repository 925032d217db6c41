/*
 * Sorts standings, matches or pools, with num picking the rule and order giving a fallback ranking
 * by position. Most standing modes first try compareSortOrder, then compare wins or points with
 * the higher value first. They settle remaining ties by each entryId's index in order. Modes 6 and
 * 7 rank by order alone, and any num not listed treats both values as Pool.
 */
package app.model2

import app.forms.PaymentComposables.Companion.compareSortOrder
import kotlin.math.max

/**
 * num also fixes the expected type: 6 needs Match, 0 to 5 and 7 need Standing, and anything else
 * needs Pool, so a value of the wrong type fails the cast.
 */
class StandingsComparator(
    val num: Int,
    val order: List<Any>
):Comparator<Any> {

    override fun compare(o1: Any?, o2: Any?): Int{

        return when(num){
            0 -> {
                val standingA = o1 as Standing
                val standingB = o2 as Standing
                var compOrder = compareSortOrder(standingA, standingB)
                if(compOrder == null) {
                    if (standingA.wins > standingB.wins) {
                        compOrder = -1
                    } else if (standingB.wins > standingA.wins) {
                        compOrder = 1
                    } else {
                        // An entryId missing from order counts as index 0, the same as the first
                        // listed one. For example, if A's id sits at index 1 and B's id is
                        // missing, 1 - 0 = 1 and B sorts first.
                        compOrder = max(0, order.indexOf(standingA.entryId)) -
                                max(0, order.indexOf(standingB.entryId))
                    }
                }
                compOrder
            }
            // Mode 1 is the same as mode 0 but ranks by points instead of wins.
            1 -> {
                val standingA = o1 as Standing
                val standingB = o2 as Standing
                var compOrder = compareSortOrder(standingA, standingB)
                if(compOrder == null) {
                    if (standingA.points > standingB.points) {
                        compOrder = -1
                    } else if (standingB.points > standingA.points) {
                        compOrder = 1
                    } else {
                        compOrder = max(0, order.indexOf(standingA.entryId)) -
                                max(0, order.indexOf(standingB.entryId))
                    }
                }
                compOrder
            }
            // Mode 3 is like mode 0 without compareSortOrder, and mode 4 below does the same with
            // points.
            3 -> {
                val standingA = o1 as Standing
                val standingB = o2 as Standing
                if (standingA.wins > standingB.wins) {
                    -1
                } else if (standingB.wins > standingA.wins) {
                    1
                } else {
                    max(0, order.indexOf(standingA.entryId)) -
                            max(0, order.indexOf(standingB.entryId))
                }
            }
            4 -> {
                val standingA = o1 as Standing
                val standingB = o2 as Standing
                if (standingA.points > standingB.points) {
                    -1
                } else if (standingB.points > standingA.points) {
                    1
                } else {
                    max(0, order.indexOf(standingA.entryId)) -
                            max(0, order.indexOf(standingB.entryId))
                }
            }
            5 -> {
                val standingA = o1 as Standing
                val standingB = o2 as Standing
                val compOrder = compareSortOrder(standingA, standingB)
                // points take precedence over the explicit sort order here
                if (standingA.points > standingB.points) {
                    -1
                } else if (standingB.points > standingA.points) {
                    // compareSortOrder is consulted only when points are equal, and wins come
                    // after it.
                    1
                } else compOrder ?: if (standingA.wins > standingB.wins) {
                    -1
                } else if (standingB.wins > standingA.wins) {
                    1
                } else {
                    max(0, order.indexOf(standingA.entryId)) -
                            max(0, order.indexOf(standingB.entryId))
                }
            }
            7 -> {
                val standingA = o1 as Standing
                val standingB = o2 as Standing
                var compOrder = 0
                val standingAI = order.indexOf(standingA.entryId)
                val standingBI = order.indexOf(standingB.entryId)
                val n = if(standingAI == -1) 0 else standingAI
                val p = if(standingBI == -1) 0 else standingBI
                // Here too a missing id counts as index 0.
                compOrder = n - p
                compOrder
            }
            6 -> {
                val matchA = o1 as Match
                val matchB = o2 as Match
                // Unlike the other modes, a matchId missing from order keeps index -1 and so sorts
                // before every listed match.
                var compOrder = order.indexOf(matchA.matchId) - order.indexOf(matchB.matchId)
                compOrder
            }
            // Mode 2 differs from mode 5 by checking compareSortOrder before points. Ties then go
            // to points, wins and order, in that sequence.
            2 -> {
                val standingA = o1 as Standing
                val standingB = o2 as Standing
                val compOrder = compareSortOrder(standingA, standingB)
                compOrder ?: if (standingA.points > standingB.points) {
                    -1
                } else if ( standingB.points > standingA.points) {
                    1
                } else if (standingA.wins > standingB.wins) {
                    -1
                } else if ( standingB.wins > standingA.wins) {
                    1
                } else {
                    max(0, order.indexOf(standingA.entryId)) -
                            max(0, order.indexOf(standingB.entryId))
                }
            }
            else -> {
                val n = o1 as Pool
                val p = o2 as Pool
                // pools missing from the order go last
                val poolAI = order.indexOf(n.poolId.toString())
                // Pool ids are matched as strings, so order must hold them as strings for a pool
                // to be found.
                val poolBI = order.indexOf(p.poolId.toString())
                (if(poolAI == -1) 1000 else poolAI) - (if(poolBI == -1) 1000 else poolBI)
            }

        }
    }

}

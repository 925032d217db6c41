/*
 * Tries to cut repeated pairings by swapping team entries between matchups, then posts the outcome
 * to the UI thread. It flattens roundHistory into one slot list per matchup and finds pairs whose
 * opponentCounts value exceeds the saved limit. Each such pair seeds a time-bounded depth-first
 * search. Every accepted swap must pass isValidMatchups and lower computeCost's first component.
 * The best arrangement found replaces roundHistory through buildRounds. ActionRunner kind 2
 * follows a search, and kind 1 is posted when no pair is over the limit.
 */
package app.jalrivik

import android.util.Log
import app.lambdas.Strings
import java.util.Date

class SwapSearchCoroutine(private val owner: MatchupRandomizer) {
    suspend fun run() {
        // The caller's limit is kept in previousMaxRepeat, and every threshold test below uses
        // that saved value rather than the 10 set next.
        owner.previousMaxRepeat = owner.maxRepeatCount
        owner.maxRepeatCount = 10

        // convert history entries to slots format
        val currentMatchups: MutableList<List<Int>> = ArrayList()
        // Each round's entries each contribute one teamEntryIds list, so currentMatchups holds one
        // list per matchup across all rounds, in round order.
        for (round in owner.roundHistory) {
            val listOfTeamsPlaying = round.map { entry -> entry.teamEntryIds }
            currentMatchups.addAll(listOfTeamsPlaying)
        }

        // determine if any pair of opponents is over max repeat count (and also if any exist at all)
        val targetPairs: MutableList<Triple<String, String, Int>> = ArrayList()
        // Sums, per team, how far each of its over-limit pairs exceeds the limit; with limit 2 and
        // counts 4 and 3, the team scores 2 + 1 = 3.
        val teamScores = LinkedHashMap<String, Int>()
        for ((key, value) in owner.opponentCounts) {
            val opponentsToTargetValue: MutableMap<String, Int> = LinkedHashMap()
            for ((k1, v1) in value) {
                if (v1 > owner.previousMaxRepeat) {
                    opponentsToTargetValue[k1] = v1
                }
            }
            for ((opponentToTarget, target) in opponentsToTargetValue) {
                targetPairs.add(Triple(key, opponentToTarget, target))
                teamScores[key] = teamScores.getOrDefault(key, 0) + target - owner.previousMaxRepeat
            }
        }
        val activity = owner.host
        if (targetPairs.isNotEmpty()) {
            // start with the most frequent offender and try swapping the offending opponent with someone else, in every possible permutation
            // TODO try swapping both teams in the matchup? or perhaps away team first for less disruption?
            val stack = ArrayList<SwapState>()
            for (triple in targetPairs) {
                // The opponentCounts keys are strings, and Integer.parseInt throws
                // NumberFormatException on any key that is not a plain integer.
                val team1 = Integer.parseInt(triple.first)
                val team2 = Integer.parseInt(triple.second)
                stack.add(SwapState(currentMatchups, team1, team2))
            }
            // Every teamIdUpForSwap here has a teamScores entry, so the comparator never sees
            // null; states are ordered by ascending excess score.
            stack.sortWith(compareBy<SwapState> { teamScores[it.teamIdUpForSwap.toString()] })
            Log.d("randomizer", "initial " + owner.computeCost(currentMatchups).first)
            // do a depth-first search (aka backtracking):
            var bestResult: List<List<Int>> = emptyList()
            // Any candidate whose first cost component is below 10000 beats this starting value.
            var bestResultCost = Pair(10000, 10000) // TODO actually start with cost of current matchups, as the initial fitness to beat
            val searchedResults: MutableList<String> = ArrayList()
            val startTimeMillis = Strings.currentTimeMillis()
            // Budget is min(20, seed × 10) seconds: seed 1 gives 10 s, seed 2 or more gives 20 s,
            // and seed 0 gives none.
            val maxSearchDuration = Math.min(20L, owner.seed * 10L) * 1000L
            val searchLimit = Date(startTimeMillis + maxSearchDuration)
            // The clock is checked only once per popped state, so expanding a single state can run
            // past the limit.
            search@ while (!stack.isEmpty() && Date().compareTo(searchLimit) <= 0) {
                val state = ExportHelpers.removeLast(stack)
                // Candidates are judged against this state's own cost, not against the best found
                // so far.
                val costOfState = owner.computeCost(state.teamSlots)
                for ((index, slots) in state.teamSlots.withIndex()) {
                    // Acts on every matchup holding both teams of the pair, and offendingTeam is
                    // the slot of the team being moved.
                    if (slots.contains(state.teamIdUpForSwap) && slots.contains(state.teamIdToAvoid)) {
                        val offendingTeam = slots.indexOf(state.teamIdUpForSwap)
                        // Swaps only exchange entries, so state.teamSlots always has as many
                        // matchups as currentMatchups and these indices stay valid.
                        for (i in currentMatchups.indices) {
                            if (i == index) {
                                continue  // don't consider swapping within the same matchup
                            }
                            var j = 0

                            var possibleCourtAssignments: MutableList<Int> = ArrayList()
                            while (j < state.teamSlots[i].size) {
                                possibleCourtAssignments.add(j)
                                j++
                            }
                            if (owner.coedEnabled) {
                                // only keep slots with the same parity as the slot of the team being swapped
                                val targetCourtEvenOrOdd = offendingTeam % 2
                                val filteredList: MutableList<Int> = ArrayList()
                                for (courtAssignment in possibleCourtAssignments) {
                                    if (courtAssignment % 2 == targetCourtEvenOrOdd) {
                                        filteredList.add(courtAssignment)
                                    }
                                }
                                possibleCourtAssignments = filteredList.toMutableList()
                            }
                            for (k in possibleCourtAssignments) {
                                // Each inner list is copied, so editing nextState never alters the
                                // popped state or any state already on the stack.
                                var nextState = state.teamSlots.map { it.toMutableList() } // copy
                                val opponent = nextState[i][k]
                                // Moving into a slot held by either team of the pair would leave
                                // the pairing in place, so such slots are skipped.
                                if (opponent == state.teamIdUpForSwap || opponent == state.teamIdToAvoid) {
                                    continue  // don't consider swapping an opponent we are trying to avoid
                                }
                                // Exchanges the two entries: the moved team takes the opponent's
                                // slot, and the opponent fills the vacated one.
                                nextState[i][k] = state.teamIdUpForSwap
                                nextState[index][offendingTeam] = opponent
                                if (!owner.isValidMatchups(nextState)) {
                                    continue
                                }
                                val nextStateCost = owner.computeCost(nextState)
                                // Only strict drops in the first component are queued, so cost
                                // falls along every search path; this limits the depth and keeps
                                // the search from cycling on equal-cost swaps.
                                if (nextStateCost.first < costOfState.first) {
                                    Log.d(
                                        "randomizer",
                                        "improvement " + costOfState.first + " -> " + nextStateCost.first
                                    )

                                    // convert back to history format and check for uniqueness (to avoid infinite loop), and, if new, add to queue to be searched
                                    val matchupHistory = nextState.flatten()
                                    val matchupListStringForMap =
                                        matchupHistory.joinToString(",")
                                    // The flattened, comma-joined arrangement is the identity key,
                                    // and an arrangement already reached by another path is not
                                    // queued again.
                                    if (searchedResults.contains(matchupListStringForMap)) {
                                        continue
                                    }
                                    searchedResults.add((matchupListStringForMap))
                                    // A lower first component always wins; on a tie, the new state
                                    // replaces the best only while the best's second component is
                                    // above zero.
                                    if (nextStateCost.first < bestResultCost.first || nextStateCost.first == bestResultCost.first && bestResultCost.second > 0) {
                                        bestResult = nextState
                                        bestResultCost = nextStateCost
                                    }
                                    // A first cost of 0 cannot be improved on, so the whole search
                                    // stops at once.
                                    if (nextStateCost.first == 0) {
                                        break@search
                                    }

                                    // count how often each pair of teams shares a matchup, then queue the pairs over the limit
                                    // TODO identify partner repeats as targets for swap
                                    val offenses: MutableMap<Int, MutableMap<Int, Int>> =
                                        LinkedHashMap()
                                    // Counts every ordered pair of distinct entries in the same
                                    // matchup, so teammates are counted alongside opponents.
                                    for (matchups in nextState) {
                                        for (element in matchups) {
                                            for (element1 in matchups) {
                                                if (element == element1) {
                                                    continue
                                                }
                                                val opponentsToTargetValue = offenses.getOrPut(element) { LinkedHashMap() }
                                                opponentsToTargetValue[element1] = (opponentsToTargetValue[element1] ?: 0) + 1
                                                // the -1000 key counts every matchup shared by this team
                                                opponentsToTargetValue[-1000] = (opponentsToTargetValue[-1000] ?: 0) + 1
                                            }
                                        }
                                    }
                                    val newTargetPairs: MutableList<SwapState> = ArrayList()
                                    for ((team1, value) in offenses) {
                                        val opponentsToTargetValue: MutableMap<Int, Int> = LinkedHashMap()
                                        for ((k1, v1) in value) {
                                            if (v1 > owner.previousMaxRepeat) {
                                                opponentsToTargetValue[k1] = v1
                                            }
                                        }
                                        for (team2 in opponentsToTargetValue.keys) {
                                            newTargetPairs.add(SwapState(nextState, team1, team2))
                                        }
                                    }
                                    // Pairs are ordered by ascending co-occurrence count and then
                                    // appended after whatever is already on the stack.
                                    newTargetPairs.sortWith(compareBy<SwapState> { offenses[it.teamIdUpForSwap]?.get(it.teamIdToAvoid) })
                                    stack.addAll(newTargetPairs)
                                }
                            }
                        }
                    }
                }
            }
            // An empty bestResult means no improving swap was found before the stack emptied or
            // time ran out, and roundHistory is left unchanged.
            if (bestResult.isNotEmpty()) {
                Log.d("randomizer", "swap success!")
                owner.roundHistory = owner.buildRounds(bestResult, false)
            } else {
                Log.d("randomizer", "swap unsuccessful")
            }
            // If host is null, no follow-up action is posted.
            activity?.runOnUiThread(ActionRunner(owner, 2))
        } else {
            activity?.runOnUiThread(ActionRunner(owner, 1))
        }
    }
}

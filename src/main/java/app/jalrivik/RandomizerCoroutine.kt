/*
 * Builds matchups for a MatchupRandomizer and posts an ActionRunner to the host's UI thread when
 * done. When initialized, it runs a depth-first search over slot assignments until roundHistory is
 * non-empty, posting action 3 if the search runs out of states or time and action 4 on success.
 * Otherwise it repeatedly groups eligible entries, loosening resting and repeat limits as time
 * passes. It keeps the best candidate in queuedRounds and posts action 5 after setting
 * currentMatchups. lastCancelTime is reset at the start of each branch, and every time limit is
 * measured from it.
 */
package app.jalrivik

import android.util.Log
import app.lambdas.Strings
import app.model2.TeamEntry
import app.model2.TeamSelection
import app.tournament.CoedMode
import app.util2.ListUtils2 as ListUtils

class RandomizerCoroutine(  val randomizer: MatchupRandomizer ) {

    fun run( ) {
        var entriesPerTeam =  randomizer.entriesPerTeam

        var minSize = randomizer.teamSize

        var currMatchups : List<TeamSelection>  ?  = null

        var coed = randomizer.coedEnabled

        var act = randomizer.host

        val mpt = randomizer.matchesPerTeam
        if (randomizer.initialized) {
            // SC INIT
            randomizer.lastCancelTime = Strings.currentTimeMillis()

            // compute num rounds per iter
            var teamSize = minSize
            // Integer division: teamSize 4 and entriesPerTeam 2 give 4. With 10 players and
            // matchesPerTeam 2, numRounds is 10 × 2 × 2 / 4 = 10 empty slots for the search to
            // fill.
            var roundsPerIterIdeal = ( 2 * teamSize / entriesPerTeam)


            var numRounds = (randomizer.randomizingPlayers.size * randomizer.matchesPerTeam * 2 / roundsPerIterIdeal )


            var currRounds = ArrayList<ArrayList<Int>>()
            for(x in  0 until numRounds ) {
                currRounds.add( arrayListOf() )
            }

            // Repeats until buildRounds returns a non-empty history.
            while (randomizer.roundHistory.isEmpty()) {
                // Each entry appears matchesPerTeam times, so it is placed into that many slots.
                var teams = ListUtils.copyOf(randomizer.randomizingPlayers).toMutableList()
                for (x in 1 until   randomizer.matchesPerTeam) {
                    teams.addAll(ListUtils.copyOf(randomizer.randomizingPlayers))
                }

                if (coed) {
                    teams =
                        randomizer.splitByCoed(teams, cmode = CoedMode.CoedSeparated).toMutableList()
                }

                // Entries per slot, for example 4 / 2 = 2. With 2 per slot, 3 matches and 3
                // players, (2 − 1) × 3 ≥ 3 allows repeat counts up to 2.
                var teamGroupSize = minSize / entriesPerTeam
                if ((teamGroupSize - 1) * randomizer.matchesPerTeam >= randomizer.randomizingPlayers.size) {
                    randomizer.maxRepeatCount = 2
                }

                // The search starts with one state that places the first entry into slot 0.
                var stateStack = arrayListOf(SlotState(0, currRounds, teams))

                // stays null when the search runs out of states or time
                var newState : MutableList<MutableList<Int>>? = null

                while(true) {
                    // An empty stack or elapsed time over retryDelayMs ends the search with
                    // newState set to null, which marks failure.
                    if (stateStack.isEmpty() || ( Strings.currentTimeMillis() - randomizer.lastCancelTime) > randomizer.retryDelayMs ) {
                        newState = null
                        break
                    }

                    val currState =  stateStack.removeLast()
                    // scoreLimit ends up as the fewest entries left in any state popped.
                    if (currState.teamEntriesLeft.size < randomizer.scoreLimit ) {
                        randomizer.scoreLimit = currState.teamEntriesLeft.size
                    }

                    // te is the next entry to place. A state whose target slot is already full is
                    // dropped.
                    val te = currState.teamEntriesLeft.first()
                    if (currState.teamSlots[currState.slotInsertIndex].size >= teamGroupSize) {
                        continue
                    }

                    // Slots are copied so that sibling states pushed below never share lists.
                    newState = currState.teamSlots.map{  it.toMutableList() }.toMutableList()
                    newState[currState.slotInsertIndex].add(te.teamId)
                    if (!randomizer.isValidMatchups(newState)) {
                        continue
                    }

                    val leftOver = currState.teamEntriesLeft.drop(1)
                    val ID = te.teamId
                    // Other entries move ahead and further copies of the placed id go last. For
                    // example, with [A, B, A, C] left and A placed, the rest becomes [B, C, A].
                    val selfPlay = leftOver.filter { it.teamId == ID }
                    var leftOver2 = leftOver.filter { it.teamId != ID }.plus(selfPlay)
                    if (coed) {
                        leftOver2 = randomizer.splitByCoed(
                            leftOver2,
                            cmode = CoedMode.CoedSeparated
                        )
                    }
                    // A complete assignment with cost 0 ends the search with newState kept.
                    // Otherwise the first cost value is kept as bestScore if lower, or if equal
                    // while the best's second value is above 0, and the search backtracks.
                    if (leftOver2.isNullOrEmpty()) {
                        var bs = randomizer.computeCost(newState)

                        if (bs.first == 0) {
                            break
                        }
                        else if (bs.first < randomizer.bestScore.first) {
                            randomizer.bestScore = bs
                        } else if (bs.first == randomizer.bestScore.first && randomizer.bestScore.second > 0 ) {
                            randomizer.bestScore = bs
                        }
                        continue
                    }
                    // create a new states for each insert slot with the te inserted
                    for (si in currState.teamSlots.lastIndex downTo 0 ) {
                        stateStack.add(SlotState(si, newState, leftOver2 ))
                    }

                }

                // On failure nothing is written to roundHistory; action 3 is posted and the method
                // returns.
                if (newState == null) {

                    Log.d("randomizer", "algo switch")

                    if ( act != null ) {
                        act.runOnUiThread(ActionRunner(randomizer, 3))
                    }

                    return
                }

                randomizer.roundHistory = randomizer.buildRounds( newState, coed)

            }


            if (act != null ) {
                act.runOnUiThread(ActionRunner(randomizer, 4) )
            }
        } else {
            // COROUTINE INIT

            randomizer.lastCancelTime = Strings.currentTimeMillis()

            // compute number of rounds per iteration ...

            var entriesPerTeam =  randomizer.entriesPerTeam
            var teamSize = minSize
            // For example, ideal 4 with groupSize 2 gives 8 entries per iteration.
            var roundsPerIterIdeal = ( 2 * teamSize / entriesPerTeam)
            var roundsPerIter = randomizer.groupSize * roundsPerIterIdeal

            // reset ...
            randomizer.queuedRounds = null

            var restingMode  =  RestingMode.StrictResting

            while (currMatchups == null) {
                var  elapsed = Strings.currentTimeMillis() - randomizer.lastCancelTime

                // INTERRUPTIBLE (otherwise skip)
                if ( roundsPerIter < randomizer.randomizingPlayers.size) {
                    if (restingMode ==  RestingMode.StrictResting && elapsed > 1600L * randomizer.seed ) {
                        restingMode =  RestingMode.MediumResting
                        Log.d("randomizer", "deprioritize resting! medium")
                    } else if (restingMode ==   RestingMode.MediumResting && elapsed > 1900L * randomizer.seed ) {
                        restingMode =   RestingMode.LooseResting
                        Log.d("randomizer", "deprioritize resting! loose")
                    }
                }


                var rpi = randomizer.groupSize * roundsPerIterIdeal
                var teams : List<TeamEntry> = ListUtils
                    .copyOf(randomizer.randomizingPlayers)
                    .toMutableList()
                if (randomizer.allowResting) {
                    // Folds start at 100 and 0, so pcMin never exceeds 100. Missing counts are 0.
                    var pcMin = (teams).fold(100) { acc, teamEntry -> Math.min( acc, randomizer.playCounts[teamEntry.teamId.toString()] ?: 0  ) }

                    var hasToRest = false

                    var pcMax = (teams).fold(0) { acc, teamEntry -> Math.max( acc, randomizer.playCounts[teamEntry.teamId.toString()] ?: 0  ) }

                    if (pcMax - pcMin == 1) {

                        var numWithMin = (  teams).fold(0) { acc, teamEntry ->  if (( randomizer.playCounts[teamEntry.teamId.toString()] ?: 0 ) == pcMin) acc + 1 else acc }


                        // For example, with ideal 4, rpi 8, four entries at count 1 and the rest
                        // at 2 = mpt, hasToRest becomes true.
                        if (numWithMin <= rpi && ( (numWithMin % roundsPerIterIdeal ) == 0 ) && pcMax >= mpt  ) {
                            hasToRest = true
                        }
                    }

                    if (hasToRest) {
                        randomizer.useCoroutines = true
                    }


                    // Entries that have already played mpt times drop out.
                    teams = teams.filter { (  randomizer.playCounts[it.teamId.toString()] ?: 0 ) < mpt }
                    teams = teams.toMutableList()
                }


                // rpi is capped at the number of eligible entries for resting selection only; it
                // is recomputed without the cap below.
                rpi = Math.min(rpi, teams.size)

                if (rpi < roundsPerIterIdeal) {
                    Log.d("randomizer", "LAST ROUND not enough entries ...")
                }

                // SELECT ENTRIES NOT RESTING
                teams = if (!coed) {
                    this.randomizer.selectResting(restingMode, teams, rpi)
                } else {
                    // In coed mode each gender gets half of rpi. Entries absent from genderByEntry
                    // land in neither list.
                    var rpiHalf = rpi / 2

                    val womens = teams.filter {  randomizer.genderByEntry[it.teamId.toString()] == true }
                    val mens = teams.filter {  randomizer.genderByEntry[it.teamId.toString()] == false }

                    var wLeft = this.randomizer.selectResting(restingMode, womens, rpiHalf)
                    var mLeft = this.randomizer.selectResting(restingMode, mens, rpiHalf)

                    wLeft.plus(mLeft)
                }

                // Past 3300 × seed ms, an empty list ends the loop, so currentMatchups becomes
                // empty.
                if (elapsed > 3300L * randomizer.seed ) {
                    Log.d("randomizer", "gotta reset...")
                    currMatchups = listOf()
                    continue
                }

                // Limit 0 is strictest. With seed 1 and 2500 ms elapsed it is 1; after 3220 ms it
                // is 10, which accepts the best result below.
                var scoreLimit = 0
                if (elapsed > 3220L * randomizer.seed ) {
                    scoreLimit = 10 // max score limit (10 repeats)
                } else if (elapsed > 2200L * randomizer.seed ) {
                    scoreLimit = 1
                }


                teams = ListUtils
                    .copyOf(teams)
                if (coed) {
                    teams = randomizer.splitByCoed(teams)
                    // If allowResting is set, the pass gives up with an empty list and flags a
                    // retry. Otherwise it falls back to queuedRounds; since that was reset to null
                    // above, a null value keeps the loop running.
                    if (teams.isEmpty()) {
                        // no valid coed groupings to form ...
                        Log.d("randomizer", "wtfb")
                        if (randomizer.allowResting ) {
                            randomizer.retryEnabled = true
                            currMatchups = listOf()
                            continue
                        } else {
                            currMatchups =   randomizer.queuedRounds  // take best round so far

                            continue
                        }
                    }
                }



                rpi = randomizer.groupSize * roundsPerIterIdeal

                var diff = teams.size - rpi
                if (diff > 0 ) {
                    teams = teams.sample(diff)
                }


                if (teams.isNullOrEmpty()) {
                    Log.d("randomizer", "wtfa")
                    if (randomizer.allowResting ) {
                        randomizer.retryEnabled = true
                        currMatchups = listOf()
                        continue
                    } else {
                        currMatchups =  randomizer.queuedRounds // take best round so far
                        continue
                    }
                }

                var teamGroupSize = minSize / entriesPerTeam

                var rounds = ArrayList<TeamSelection>()



                var te = arrayListOf<TeamEntry>()



                // Entries are chunked in order. A trailing group smaller than teamGroupSize is
                // discarded; for example, 9 entries in groups of 2 give 4 groups.
                for (x in teams) {

                    te.add(x)

                    if (te.size >= teamGroupSize) {
                        var teamSelection = TeamSelection(te.map { it.teamId})
                        rounds.add(teamSelection)
                        te = arrayListOf()
                    }
                }





                // The candidate with the lower first score wins, and ties go to the lower second
                // score.
                if (randomizer.queuedRounds != null) {
                    // take better of the two ...
                    var prev = randomizer.scoreMatchups(randomizer.queuedRounds!!,0,0, true )
                    var curr = randomizer.scoreMatchups(rounds,0,0, true )

                    if (curr.first == prev.first) {
                        // another tie breaker
                        if (curr.second < prev.second ) {
                            // recent round has less repeats
                            randomizer.queuedRounds = rounds
                        }
                    } else if (curr.first < prev.first ) {
                        randomizer.queuedRounds = rounds
                    }

                } else {
                    // first iteration queued rounds can just be set
                    randomizer.queuedRounds = rounds
                }

                if (scoreLimit == 10) {
                    // out of time: take the best rounds found so far
                    currMatchups = randomizer.queuedRounds ?: rounds
                    continue
                }


                var scoreMu = randomizer.scoreMatchups(rounds,0,0, false)


                // With shuffleSeating, both scores must be 0. Without it, limit 0 needs a first
                // score of 0 and a second of at most rounds.size, while limit 1 checks the partner
                // score's second value instead. A rejected candidate sets currMatchups to null, so
                // the next pass builds a new one.
                if (randomizer.shuffleSeating ) {

                    if (scoreMu.first != 0 || scoreMu.second != 0 ) {
                        currMatchups = null
                        continue
                    }
                } else {

                    var scorePartner = randomizer.scoreMatchups(rounds, 1, 1, false)

                    if (scoreLimit == 0 &&  (scoreMu.first > 0 || scoreMu.second > rounds.size )) {
                        // too many repeat partners and partners vs ...
                        currMatchups = null
                        continue
                    }

                    if (scoreLimit == 1 &&  (scoreMu.first > 0 || scorePartner.second > rounds.size)) {
                        // too many repeat partner vs partners (check repeat pairs first then repeat team vs calculation)
                        currMatchups = null
                        continue
                    }
                }

                currMatchups = rounds
            }


            // no matter what, assign rounds
            randomizer.currentMatchups = currMatchups

            if (act != null ) {
                act.runOnUiThread(ActionRunner(randomizer, 5) )
            }


        }
    }

}

/*
 * Builds randomized matchups for a pool's team entries round by round and turns the stored rounds
 * into matches with refs. A match is two consecutive TeamSelections in a flat list, and a round
 * holds up to groupSize matches. prepareAndStart fills genderByEntry when coed balancing needs it,
 * and startGeneration checks entry counts and launches RandomizerCoroutine. finishGeneration reads
 * currentMatchups, derives the resting entries, then either stores the round and hands off to a
 * swap search or reports through reportResult. updateCounts folds a round into the shared counters
 * and starts the next generation, and buildMatches reads roundHistory at the end.
 */
package app.jalrivik

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Q_2
import app.model2.Event
import app.model2.Match
import app.model2.Pool
import app.model2.Stage
import app.model2.TeamEntry
import app.model2.TeamSelection
import app.model2.TournamentData
import app.tournament.CoedMode
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The primary constructor takes the entries and rules directly: teamSize is players per side, and
 * matchesPerTeam is how many matches each entry should play, which startGeneration checks for
 * divisibility when allowResting is on.
 */
open class MatchupRandomizer(
    val host: Q_2?,
    val tournament: Event?,
    var randomizingPlayers: List<TeamEntry>,
    var teamSize: Int,
    var groupSize: Int, // maximum matches in a round
    val coedEnabled: Boolean,
    val coedSelectionVal: CoedMode,
    val allowResting: Boolean,
    val matchesPerTeam: Int // matches per team entry
) {
    /**
     * Job of the running generation or swap search; cancelPending cancels it, and finishGeneration
     * drops a result whose job was cancelled.
     */
    var pendingJob: Job? = null
    var lastCancelTime = 0L
    /**
     * Held weakly so the randomizer does not keep the listener alive; every callback goes through
     * get() and is skipped once the listener is gone.
     */
    var callbackRef: WeakReference<TeamSlotListener>? = null
    /**
     * Set when a generation is launched, and cleared by reportResult or by finishGeneration when
     * no matchups came back.
     */
    var generating = false
    var queuedRounds: ArrayList<TeamSelection>? = null
    /**
     * Chooses in finishGeneration whether the swap search runs as a coroutine or is posted to the
     * main looper; reset turns it off.
     */
    var useCoroutines = false
    /**
     * Lets finishGeneration retry up to twice, counted in retryCount, with shuffleSeating off;
     * reset turns it off again.
     */
    var retryEnabled = false
    /**
     * Entries that together fill one side; slot counts divide by it, e.g. teamSize 2 with one
     * entry per side gives 4 entries per match.
     */
    var entriesPerTeam: Int = 1
    var shuffleSeating = true
    var initialized = false
    var retryCount = 0
    /**
     * Keyed by teamId as a string; true marks an entry whose player is recorded as "M", false any
     * other recorded gender, and entries with no recorded gender are absent.
     */
    var genderByEntry: LinkedHashMap<String, Boolean> = LinkedHashMap()
    var currentMatchups: List<TeamSelection> = emptyList()
    var playCounts = LinkedHashMap<String, Int>() // matches per entry
    var roundHistory = ArrayList<List<TeamSelection>>() // history of matchup sets
    /**
     * For each entry id, how often each other id has shared one TeamSelection with it;
     * updateCounts keeps both directions equal.
     */
    var opponentCounts: MutableMap<String, MutableMap<String, Int>> = LinkedHashMap()
    /**
     * Threshold that scoreMatchups compares opponentCounts against; updateCounts raises it by one
     * once every counted pair has reached it.
     */
    var minOpponentCount = 1
    /**
     * How often two entries sat on the two selections of the same match, stored in both directions
     * by updateCounts.
     */
    var partnerCounts = LinkedHashMap<String, MutableMap<String, Int>>()
    var minPartnerCount = 1
    /**
     * Rounds each entry sat out; selectResting reads it to decide who rests next.
     */
    var restCounts = LinkedHashMap<String, Int>() // rest count per entry
    var maxRestCount = 0
    /**
     * Entries left out of currentMatchups; finishGeneration rebuilds it and updateCounts adds it
     * to restCounts.
     */
    var restingEntries = ArrayList<TeamEntry>() // resting entries for current set
    var seed = 1.toLong()
    var requestId = -1
    var scoreLimit = 10000
    /**
     * Most times two entries may share a selection within one candidate before isValidMatchups
     * rejects it.
     */
    var maxRepeatCount = 1
    /** maxRepeatCount as it was before the swap search raised it; the search's thresholds use it. */
    var previousMaxRepeat = 1
    /**
     * Per-pair count that computeCost measures deviations from.
     */
    var targetCount = 1
    /**
     * Limit in isValidMatchups on how often two entries may face each other across a match within
     * one candidate.
     */
    val maxPairCount = 100
    /**
     * Starts at scoreLimit for both the opponent and the partner part, matching the order
     * scoreMatchups returns.
     */
    var bestScore = Pair(
        scoreLimit,
        scoreLimit
    )
    val retryDelayMs = 2500L

    /**
     * Derives the settings from a pool: its entries, the division game type's players per team,
     * the court count as groupSize, coed only if the division (or else the event) splits by gender
     * and the stage still has matches left, CoedTeams mode, resting allowed, and the pool's
     * default match count or else its maximum sets per match.
     */
    constructor(
        host: Q_2?,
        pool: Pool,
        stage: Stage,
        game: Event,
        divisionId: Int?,
        tournamentData: TournamentData
    ) : this(
        host, game,
        tournamentData.getEntriesById(pool.teamEntryIds),
        game.getDivisionGameType(divisionId).playersPerTeam(),
        pool.courtCount,
        (game.findDivision(divisionId)?.coedSplit ?: game.coedSplit)
                && stage.hasMatchesLeft(),
        CoedMode.CoedTeams, true,
        pool.defaultMatchCountPerEntry ?: pool.maxSetsPerMatch
    ) {
        this.entriesPerTeam = tournamentData.teamEntrySize
        // With matches still left in the stage and fewer than 7 entries, seating is not shuffled.
        if (stage.hasMatchesLeft() && randomizingPlayers.size < 7) {
            shuffleSeating = false
        }
        // Only this pool-based path sets the flag; the primary constructor leaves it false.
        this.initialized = true
    }

    /**
     * Returns the entries that play; entries dropped from the result are the ones that rest. With
     * numResting of zero or less, the copy comes back whole and unsorted.
     */
    fun selectResting(
        restingMode: RestingMode,
        list: List<TeamEntry>,
        keepCount: Int
    ): ArrayList<TeamEntry> {
        var list = ArrayList(list)
        val numResting: Int = list.size - keepCount
        // IgnoreRestingCounts trims nothing and returns every entry in random order, so the caller
        // must cut the list to keepCount.
        if (restingMode === RestingMode.IgnoreRestingCounts) {
            // totally random resting
            list.shuffle()
            return list
        }
        if (numResting > 0) {
            // sort by resting count, most rested first
            list.sortWith(compareByDescending<TeamEntry> { entry -> restCounts[entry.teamId.toString()] ?: 0 })
            if (restingMode === RestingMode.StrictResting) {
                // the last numResting entries (those that rested least) rest
                list = ArrayList(list.dropLast(numResting))
            } else if (list.isNotEmpty()) {
                // MediumResting rests only entries at least 2 rests behind the most-rested one;
                // any other mode uses a gap of 1.
                val expectedRestCount: Int = if (restingMode === RestingMode.MediumResting) {
                    2
                } else {
                    1
                }
                // rest count of the first (most rested) entry in the sorted list
                val myBestRestCount = restCounts[list.first().teamId.toString()] ?: 0
                // find first entry that rested at least expectedRestCount times less
                val firstToRest = list.indexOfFirst { entry ->
                    val restCount = restCounts[entry.teamId.toString()] ?: 0
                    restCount <= myBestRestCount - expectedRestCount
                }
                // Example with rest counts 3, 2, 1, 1, keepCount 2 and MediumResting: the best is
                // 3, the first count at most 1 is at index 2, and max(2, 2) keeps the two
                // most-rested entries. If no entry is far enough behind, nothing is dropped and
                // more than keepCount entries come back.
                if (firstToRest != -1) {
                    // ensure at most numResting entries are resting
                    val actualFirstToRest = max(firstToRest, keepCount)
                    list = ArrayList(list.dropLast(list.size - actualFirstToRest))
                }
                return list
            }
        }
        return list
    }

    /**
     * Cuts the flat list of selections into rounds of groupSize * 2 selections, two per match;
     * with groupSize 2 and 10 selections, the rounds hold 4, 4 and 2, so only the last round can
     * be shorter.
     */
    fun buildRounds(
        initialRounds: List<List<Int>>,
        applyCoedFilter: Boolean
    ): ArrayList<List<TeamSelection>> {
        val rounds = ArrayList<List<TeamSelection>>()
        val slotSize = groupSize * 2
        for (i in 0 until initialRounds.size step slotSize) {
            val round = ArrayList<TeamSelection>()
            val j = min(slotSize, initialRounds.size - i)
            for (i2 in 0 until j) {
                var refs = initialRounds[i + i2]
                // Each id is wrapped in a placeholder TeamEntry so splitByCoed can reorder the ids
                // by genderByEntry under the randomizer's own coed mode; in the separated mode
                // without resting, ids beyond whole matches per gender are left out.
                if (applyCoedFilter) {
                    val dummyList = ArrayList<TeamEntry>()
                    for (teamEntryId in refs) {
                        dummyList.add(TeamEntry("", emptyList(), teamId = teamEntryId))
                    }
                    refs = splitByCoed(dummyList, true, null)
                        .map { teamEntry -> teamEntry.teamId }
                }
                round.add(TeamSelection(refs))
            }
            rounds.add(round)
        }
        return rounds
    }

    /**
     * Scores a candidate against the stored history. opponentScore counts ordered pairs inside one
     * selection whose opponentCounts reach minOpponentCount plus newMatchupOpponentDiff.
     * partnerScore counts pairs across the two selections of a match whose partnerCounts reach
     * minPartnerCount plus newMatchupPartnerDiff. With addAmountToScore, the count above the
     * minimum is added as well.
     */
    fun scoreMatchups(
        matchups: ArrayList<TeamSelection>,
        newMatchupOpponentDiff: Int,
        newMatchupPartnerDiff: Int,
        addAmountToScore: Boolean
    ): Pair<Int, Int> {
        // determine score of a set of matchups, to optimize for a minimum score
        // prefer:
        // - same count for each opponent count
        // - same count for each partner count
        var opponentScore = 0 // lower is better
        var partnerScore = 0 // lower is better

        // score formula:
        // between each pair of teams, score + 1 when their count has reached the minimum count
        // plus the allowed difference
        var firstMatch: TeamSelection? = null
        for (matchup in matchups) {
            val entries = matchup.teamEntryIds
            for (id in entries) {
                for (otherId in entries) {
                    if (otherId == id) {
                        continue
                    }
                    val idStr = id.toString()
                    val otherIdStr = otherId.toString()
                    val opponentCount = opponentCounts[idStr]?.get(otherIdStr) ?: 0
                    // Example with minOpponentCount 1, diff 0 and a stored count of 2: the pair
                    // adds 1, or 1 + (2 - 1) = 2 with addAmountToScore, in each direction before
                    // the halving below.
                    if (opponentCount >= minOpponentCount + newMatchupOpponentDiff) {
                        opponentScore++
                        if (addAmountToScore) {
                            // add the amount above the minimum
                            opponentScore += (opponentCount - minOpponentCount)
                        }
                    }
                }
            }
            // firstMatch is set on even positions and cleared on odd ones, so an odd-length list
            // leaves its last selection without partner scoring.
            if (firstMatch != null) {
                // second selection of a match is compared against the first one
                val firstMatchTeamIds = entries
                val secondMatchTeamIds = firstMatch.teamEntryIds
                for (firstMatchTeamId in firstMatchTeamIds) {
                    for (secondMatchTeamId in secondMatchTeamIds) {
                        val firstId = firstMatchTeamId.toString()
                        val secondId = secondMatchTeamId.toString()
                        val partnerCount = partnerCounts[firstId]?.get(secondId) ?: 0
                        if (partnerCount >= minPartnerCount + newMatchupPartnerDiff) {
                            partnerScore++
                        }
                        // add the amount above the minimum
                        if (addAmountToScore) {
                            // This term is added for every cross pair, including those below the
                            // threshold, so a count under minPartnerCount lowers the score.
                            partnerScore += (partnerCount - minPartnerCount)
                        }
                    }
                }
            }
            if (firstMatch == null) {
                firstMatch = matchup
            } else {
                firstMatch = null
            }
        }

        // since each opponent is evaluated twice, divide by 2
        opponentScore /= 2
        return Pair(opponentScore, partnerScore)
    }

    /**
     * Checks a candidate on its own: the counts start empty on each call and build up only across
     * the candidate's rounds.
     */
    fun isValidMatchups(initialRounds: List<List<Int>>): Boolean {
        // The local copy reads maxRepeatCount once for the whole check.
        val maxRepeatCount = maxRepeatCount
        val actualRounds = buildRounds(initialRounds, false)

        // no team can play more than maxRepeatCount times against any team
        val oppCountMap = LinkedHashMap<Int, LinkedHashMap<Int, Int>>()
        // no team can play more than maxPairCount times as partner
        val pairCountMap = LinkedHashMap<Int, LinkedHashMap<Int, Int>>()

        for (rounds in actualRounds) {
            // can't have a team playing twice in a round
            // validate that no teams are repeating
            val teamIds = LinkedHashMap<Int, Boolean>()
            // Reads i + 1 while stepping by 2, so every round must hold an even number of
            // selections.
            for (i in 0 until rounds.size step 2) {
                val matchupA = rounds[i]
                val matchupB = rounds[i + 1]
                val matchup = matchupA.teamEntryIds + matchupB.teamEntryIds
                for (id in matchup) {
                    // An entry that appears twice within one round, on either side of any match,
                    // rejects the candidate.
                    if (teamIds[id] == true) {
                        // duplicate team in same round
                        return false
                    }
                    teamIds[id] = true

                    if (oppCountMap[id] == null) oppCountMap[id] = LinkedHashMap()
                    if (pairCountMap[id] == null) pairCountMap[id] = LinkedHashMap()
                }
                val combos = listOf(
                    matchupA.teamEntryIds, matchupB.teamEntryIds
                )
                for (list2 in combos) {
                    // check for repeat opponents
                    var maleDiff = 0
                    for (entryId in list2) {
                        for (otherEntryId in list2) {
                            if (entryId == otherEntryId) {
                                // doesn't play against itself
                                continue
                            }

                            // update opponent counts
                            oppCountMap[entryId]!!.let {
                                it[otherEntryId] = (it[otherEntryId] ?: 0) + 1

                                // check if opponent count exceeds maximum (if so, abandon matchups)
                                if ((it[otherEntryId] ?: 0) > maxRepeatCount) {
                                    return false
                                }
                            }
                        }
                        if (coedEnabled) {
                            if (genderByEntry[entryId.toString()] == true) {
                                maleDiff++
                            } else if (genderByEntry[entryId.toString()] == false) {
                                maleDiff--
                            }
                        }
                    }
                    if (coedEnabled) {
                        // validate that teams don't have 2 of one gender
                        if (list2.size == teamSize && maleDiff != 0) {
                            return false
                        }
                        if (abs(maleDiff) > teamSize / 2) {
                            return false
                        }
                    }
                }

                // check for repeat partners
                for (entryId in matchupA.teamEntryIds) {
                    for (otherEntryId in matchupB.teamEntryIds) {
                        pairCountMap[entryId]!!.let {
                            it[otherEntryId] = (it[otherEntryId] ?: 0) + 1

                            // check if partner count exceeds maximum (if so, abandon matchups)
                            if ((it[otherEntryId] ?: 0) > maxPairCount) {
                                return false
                            }
                        }
                        pairCountMap[otherEntryId]!!.let {
                            it[entryId] = (it[entryId] ?: 0) + 1

                            // check if partner count exceeds maximum (if so, abandon matchups)
                            if ((it[entryId] ?: 0) > maxPairCount) {
                                return false
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Returns whether a job was pending. With updateCancelTime, lastCancelTime is set to 100000 ms
     * before now.
     */
    fun cancelPending(updateCancelTime: Boolean): Boolean {
        val isPending = pendingJob != null
        pendingJob?.cancel()
        pendingJob = null
        if (updateCancelTime) lastCancelTime = Date().time - 100000
        return isPending
    }

    /**
     * Takes currentMatchups as the result, so whatever produced them must set that field before
     * calling.
     */
    fun finishGeneration() {
        // A job cancelled through cancelPending leaves its result unused.
        if (pendingJob?.isCancelled == true) {
            return
        }
        pendingJob = null
        // A retry clears all history and counters before starting over, and reset() turns
        // retryEnabled off, so this branch runs again only if something switches it back on.
        if (retryEnabled && retryCount < 2) {
            Log.d("randomizer", "trying randomization again")
            retryCount++
            // retry with different settings
            shuffleSeating = false
            reset()
            startGeneration()
        } else if (currentMatchups.isEmpty()) {
            if (allowResting) {
                generating = false
                callbackRef?.get()?.setLoading(false)
                callbackRef?.get()
                    ?.onTeamMessage(
                        requestId,
                        "The randomizer was unsuccessful in generating matches. Please try again or contact support."
                    )
            } else {
                generating = false
                callbackRef?.get()?.setLoading(false)
                reset()
                startGeneration()

            }
        } else {
            // determine which entries are now resting based on matchups chosen
            val entryIdsPlaying = ArrayList<Int>()
            // An entry counts as playing if its id is in any selection; every other entry in
            // randomizingPlayers rests this round.
            for (matchup in currentMatchups) {
                entryIdsPlaying.addAll(matchup.teamEntryIds)
            }
            restingEntries = ArrayList()
            for (entry in randomizingPlayers) {
                if (!entryIdsPlaying.contains(entry.teamId)) {
                    restingEntries.add(entry)
                }
            }

            if (allowResting) {
                // playing with resting, so keep that history
                roundHistory.add(currentMatchups)
                // The swap search either runs on a background dispatcher, kept in pendingJob so it
                // can be cancelled, or is posted as ActionRunner to the main looper's Handler.
                if (useCoroutines) {
                    val scope = CoroutineScope(Job() + Dispatchers.Default)
                    pendingJob = scope.launch { SwapSearchCoroutine(this@MatchupRandomizer).run() }
                } else {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(ActionRunner(this, 0))
                }
            } else {
                // Without resting, the round is not added to roundHistory and goes straight to the
                // listener.
                reportResult()
            }
        }
    }

    /**
     * Creates one Match per consecutive pair of selections across roundHistory, with ids of the
     * form pool id, underscore, number, numbered from 1 over all rounds. It then assigns refs in
     * batches of groupSize consecutive matches taken from this flat list, not by round boundaries.
     */
    fun buildMatches(pool: Pool): ArrayList<Match> {
        val matches = ArrayList<Match>()
        // create matches to match round history
        for (round in roundHistory) {
            for (matchIndex in 0 until round.size step 2) {
                val match = Match(
                    pool.id.toString() + "_" + (matches.size + 1),
                    TeamSelection(round[matchIndex].teamEntryIds),
                    TeamSelection(
                        round[matchIndex + 1]
                            .teamEntryIds
                    ),
                    pool.matchSetConfigs
                )
                matches.add(match)
            }
        }

        // assign refs for each round of matches
        val matchCountMap = LinkedHashMap<String, Int>()
        val roundMatches = ArrayList<Match>()
        // Example: groupSize 2 and 5 matches close batches at indices 1, 3 and 4, and the last
        // batch holds one match.
        for ((roundIndex, match) in matches.withIndex()) {
            roundMatches.add(match)
            // if we've got as many matches as courts, allocate them
            if (roundMatches.size >= groupSize || roundIndex == matches.size - 1) {
                // entries not playing in this round can be refs
                val candidates = ArrayList<TeamEntry>()
                for (entry in this.randomizingPlayers) {
                    // An entry can ref only if it plays in none of the batch's matches.
                    if (roundMatches.isEmpty() || roundMatches.none { m -> m.containsEntry(entry) }) {
                        candidates.add(entry)
                    }
                }
                val nextMatches = ArrayList<Match>()
                for (nextIndex in roundIndex + 1 until min(groupSize + roundIndex + 1, matches.size)) {
                    nextMatches.add(matches[nextIndex])
                }
                // Entries not playing in the next groupSize matches come first (false sorts before
                // true), and among them those that have reffed least so far, which spreads ref
                // duty.
                var entries: List<TeamEntry> = candidates.sortedWith(
                    compareBy<TeamEntry>(
                        { entry -> nextMatches.any { next -> next.containsEntry(entry) } },
                        { entry -> matchCountMap[entry.teamId.toString()] ?: 0 }
                    )
                )
                if (coedEnabled) {
                    entries = this.splitByCoed(entries)
                }
                // assign refs to each match
                for (m in roundMatches) {
                    // Sides of one entry get two refs per match and larger sides get one; when
                    // candidates run out, take returns fewer or none, so later matches in the
                    // batch can get fewer refs.
                    if (entriesPerTeam == 1) {
                        m.refs = entries.map { entry -> entry.teamId }.take(2)
                    } else {
                        m.refs = entries.map { entry -> entry.teamId }.take(1)
                    }
                    // skip the entries just assigned
                    entries = entries.drop(m.refs.size)
                    // update match count map
                    for (entryId in m.refs) {
                        matchCountMap[entryId.toString()] =
                            (matchCountMap[entryId.toString()] ?: 0) + 1
                    }
                }
                // clear the temporary match collection
                roundMatches.clear()
            }
        }
        return matches
    }

    /**
     * Folds currentMatchups and restingEntries into the history counters, then starts the next
     * round; call it only after finishGeneration has set restingEntries for the same matchups.
     */
    fun updateCounts() {
        var firstMatch: TeamSelection? = null
        for (matchup in currentMatchups) {
            // update play history
            for (team in matchup.teamEntryIds) {
                val teamId = team.toString()
                // update specific history
                if (opponentCounts[teamId] == null) {
                    opponentCounts[teamId] = LinkedHashMap()
                }
                if (partnerCounts[teamId] == null) {
                    partnerCounts[teamId] = LinkedHashMap()
                }
                for (idToMatch in matchup.teamEntryIds) {
                    val key: String = idToMatch.toString()
                    // Every other id in the same selection gains one opponent count, and each id
                    // takes its turn, which keeps the counts symmetric.
                    if (key != teamId) {
                        opponentCounts[teamId]!!.let {
                            it[key] = (it[key] ?: 0) + 1
                        }
                    }
                }
                if (firstMatch != null) {
                    for (teamPartner in firstMatch.teamEntryIds) {
                        val teamPartnerId = teamPartner.toString()
                        // The new count is read from the teamId side and written to both sides, so
                        // the two directions stay equal.
                        val partnerCount =
                            (partnerCounts[teamId]?.get(teamPartnerId) ?: 0) + 1
                        partnerCounts[teamId]?.let {
                            it[teamPartnerId] = partnerCount
                        }
                        partnerCounts[teamPartnerId]?.let {
                            it[teamId] = partnerCount
                        }
                    }
                }
                // One count per selection the entry appears in, so one per round played.
                playCounts[teamId] = (playCounts[teamId] ?: 0) + 1
            }
            if (firstMatch == null) {
                firstMatch = matchup
            } else {
                firstMatch = null
            }
        }
        // These rest counts feed selectResting in the next round, and maxRestCount keeps the
        // highest.
        for (entry in restingEntries) {
            val entryId = entry.teamId.toString()
            val restCount = (restCounts[entryId] ?: 0) + 1
            restCounts[entryId] = restCount
            maxRestCount = max(maxRestCount, restCount)
        }

        // raise the minimum counts once every pair has reached them
        var firstLowestOpponentCount = 100000000
        var firstLowestPartnerCount = 100000000
        for (firstEntry in randomizingPlayers) {
            for (secondEntry in randomizingPlayers) {
                val firstId = firstEntry.teamId.toString()
                val secondId = secondEntry.teamId.toString()
                if (secondId != firstId) {
                    val opponentCount: Int = opponentCounts[firstId]?.get(secondId) ?: 0
                    val partnerCount: Int = partnerCounts[firstId]?.get(secondId) ?: 0
                    // The partner minimum is taken before the coed skip, so it covers every pair
                    // of distinct entries.
                    firstLowestPartnerCount = min(
                        firstLowestPartnerCount,
                        partnerCount
                    )
                    // Only for two-player sides under coed: CoedTeams leaves same-gender pairs and
                    // CoedSeparated leaves mixed pairs out of the opponent minimum, and a pair
                    // whose first entry has no gender always counts.
                    if (coedEnabled && teamSize == 2) {
                        val firstIsMale = genderByEntry[firstId]
                        if (coedSelectionVal === CoedMode.CoedTeams
                            && firstIsMale != null && (firstIsMale
                                    == genderByEntry[secondId])
                        ) {
                            // entries of the same gender are not counted as opponents
                            continue
                        } else if (coedSelectionVal === CoedMode.CoedSeparated
                            && firstIsMale != null && (firstIsMale
                                    != genderByEntry[secondId])
                        ) {
                            // entries of a different gender are not counted as opponents
                            continue
                        }
                    }
                    firstLowestOpponentCount = min(
                        firstLowestOpponentCount,
                        opponentCount
                    )
                }
            }
        }
        // Raised by one only when the lowest count equals it. Example: minOpponentCount 1 with
        // every counted pair at 1 or more gives a lowest of 1, so it becomes 2; a single pair
        // still at 0 keeps it at 1.
        if (firstLowestOpponentCount == minOpponentCount) {
            minOpponentCount++
        }
        if (firstLowestPartnerCount == minPartnerCount) {
            minPartnerCount++
        }

        // Each update launches generation of the following round at once.
        startGeneration()
    }

    /**
     * Splits entries into ordered groups, nulls as the third group, separating out entries with
     * gender markers.
     */
    fun splitByCoed(
        entries: List<TeamEntry>,
        split: Boolean = true,
        cmode: CoedMode? = null
    ): List<TeamEntry> {
        // A null cmode uses the randomizer's own coed mode, and CoedOff returns the input
        // unchanged.
        val coedMode = cmode ?: this.coedSelectionVal
        if (coedMode === CoedMode.CoedOff) {
            return entries
        }
        val male = ArrayList<TeamEntry>()
        val female = ArrayList<TeamEntry>()
        val unknown = ArrayList<TeamEntry>()
        for (entry in entries) {
            val isMale = genderByEntry[entry.teamId.toString()]
            if (isMale == null) {
                unknown.add(entry)
                continue
            }
            // With split false the buckets swap, so female entries lead the output.
            if (isMale) {
                if (split) male.add(entry)
                else female.add(entry)
            } else {
                if (split) female.add(entry)
                else male.add(entry)
            }
        }

        // Example: males M1, M2, M3 and female F1 give M1, F1, M2, M3, then the entries with no
        // gender, so the leading slots alternate by gender.
        if (coedMode === CoedMode.CoedTeams) {
            val segmentSize = min(male.size, female.size)
            val zipper = male.zip(female)

            val ordered = ArrayList<TeamEntry>()
            for (teamPair in zipper) {
                ordered.addAll(
                    listOf(teamPair.first, teamPair.second)
                )
            }
            val filteredOrdered = ordered.toMutableList()
            // add remaining males and females
            filteredOrdered.addAll(
                male.drop(segmentSize)
            )
            filteredOrdered.addAll(
                female.drop(segmentSize)
            )
            filteredOrdered.addAll(unknown)
            return filteredOrdered
        } else {
            // mix matches together but ensure alternating
            val matchSize = teamSize * 2 / this.entriesPerTeam
            var newMales = male
            var newFemales = female
            val ordered = ArrayList<TeamEntry>()
            // Without resting, each gender is cut to a multiple of matchSize and the remainder is
            // left out of the result. Example with matchSize 4: 5 males and 6 females keep 4 and
            // 4.
            if (!allowResting) {
                // remove remainders
                val maleRestCount = male.size % matchSize
                val femaleRestCount = female.size % matchSize
                val newOrdered = newMales.takeLast(maleRestCount).toMutableList()
                newOrdered.addAll(newFemales.takeLast(femaleRestCount))
                // remove entries resting
                newMales = ArrayList(newMales.dropLast(maleRestCount))
                newFemales = ArrayList(newFemales.dropLast(femaleRestCount))
            }
            // The result lists all kept males, then all kept females, then the unknown entries.
            ordered.addAll(newMales)
            ordered.addAll(newFemales)
            ordered.addAll(unknown)
            return ordered
        }
    }

    /**
     * Clears every history counter and the current round so generation starts from scratch, and
     * turns off coroutine use and retries; genderByEntry, groupSize, retryCount and shuffleSeating
     * keep their values.
     */
    fun reset() {
        pendingJob = null
        restCounts.clear()
        maxRestCount = 0
        opponentCounts = LinkedHashMap()
        minOpponentCount = 1
        partnerCounts = LinkedHashMap()
        minPartnerCount = 1
        restingEntries.clear()
        currentMatchups = emptyList()
        playCounts = LinkedHashMap()
        roundHistory = ArrayList()
        useCoroutines = false
        retryEnabled = false
    }

    /** Score formula for candidate optimization. Lower scores are better. */
    fun computeCost(initialRounds: List<List<Int>>): Pair<Int, Int> {
        // As in isValidMatchups, the counts come only from the candidate, not from the stored
        // history.
        val actualRounds = buildRounds(initialRounds, false)

        // Against: against[a][b] = # of times a played against b
        val against = LinkedHashMap<Int, LinkedHashMap<Int, Int>>()
        // Together: together[a][b] = # of times a played with b
        val together = LinkedHashMap<Int, LinkedHashMap<Int, Int>>()

        // Accumulate play counts from the candidate's rounds
        for (rounds in actualRounds) {
            for (matchIndex in 0 until rounds.size step 2) {
                val matchupA = rounds[matchIndex]
                val matchupB = rounds[matchIndex + 1]

                val matchup = matchupA.teamEntryIds + matchupB.teamEntryIds
                for (id in matchup) {
                    if (against[id] == null) against[id] = LinkedHashMap()
                    if (together[id] == null) together[id] = LinkedHashMap()
                }

                val combos = listOf(
                    matchupA.teamEntryIds,
                    matchupB.teamEntryIds
                )
                for (opponentPair in combos) {
                    for (entryId in opponentPair) {
                        for (otherEntryId in opponentPair) {
                            if (entryId == otherEntryId) continue
                            against[entryId]!!.let {
                                it[otherEntryId] = (it[otherEntryId] ?: 0) + 1

                            }
                        }
                    }
                }

                // Together: pairs on opposite sides in matchupA vs matchupB
                for (entryAId in matchupA.teamEntryIds) {
                    for (entryBId in matchupB.teamEntryIds) {
                        together[entryAId]!!.let {
                            it[entryBId] = (it[entryBId] ?: 0) + 1

                        }
                        together[entryBId]!!.let {
                            it[entryAId] = (it[entryAId] ?: 0) + 1

                        }
                    }
                }
            }
        }

        // Against: penalize the squared difference from the target count
        val excessAgainstScore = against.values.sumOf { row ->
            row.values.sumOf { count ->
                val excess = count - targetCount
                // Only pairs that shared a selection are in the map, so pairs that never met add
                // nothing. Example with targetCount 1: a pair that met 3 times adds 4 in each
                // direction, and because the difference is squared, counts below the target cost
                // as well.
                max(0, excess * excess)
            }
        }

        // each pair is counted twice
        return Pair(excessAgainstScore / 2, 0)
    }

    fun startGeneration() {
        // Entries needed to fill one match: both sides of teamSize players, divided by
        // entriesPerTeam.
        val slotCount = teamSize * 2 / this.entriesPerTeam

        // When there are fewer entries than one match needs, all of them go into a single shuffled
        // selection and the result is finished at once, without the coroutine.
        if (randomizingPlayers.size < slotCount) {
            // not enough entries for a full match: put all entries in one selection
            val shuffledEntries = randomizingPlayers.shuffled().toMutableList()
            val ids = shuffledEntries.map { it.teamId }
            val rounds = listOf(
                TeamSelection(ids)
            )
            currentMatchups = rounds
            restingEntries.clear()  // nobody is resting
            finishGeneration()
            return
        }
        if (allowResting) {
            // exact requirement must be met
            if (randomizingPlayers.size * this.matchesPerTeam % slotCount != 0) {
                val plural = if (this.matchesPerTeam == 1) "match"
                else "matches"
                callbackRef?.get()?.onTeamMessage(
                    requestId,
                    "Unable to generate a format where every team entry plays " +
                            "${this.matchesPerTeam} ${plural}. Please adjust the desired number of matches" +
                            " per team entry or adjust the number of team entries in this pool."
                )
                return
            }
        }
        // round down if all matches cannot be filled
        groupSize = min(groupSize, randomizingPlayers.size / slotCount)
        this.generating = true
        // begin matchup generation
        val scope = CoroutineScope(Job() + Dispatchers.Default)

        // The job is kept in pendingJob so cancelPending can stop it and finishGeneration can see
        // that it was cancelled.
        callbackRef?.get()?.setLoading(true)
        pendingJob =
            scope.launch { RandomizerCoroutine(this@MatchupRandomizer).run() }
    }

    fun prepareAndStart() {
        // Starts directly when coed is off or the genders are already known; otherwise the players
        // are loaded first and generation starts from the load callback.
        if (!coedEnabled || genderByEntry.isNotEmpty()) {
            startGeneration()
            return
        }
        val newGenderByEntry = LinkedHashMap<String, Boolean>()
        val user = tournament
        // With no tournament there are no genders to load, and generation is not started.
        if (user != null) {
            user.loadPlayers { players ->
                for (player in players) {
                    for (entry in randomizingPlayers) {
                        // A player with a recorded gender marks the first entry that contains
                        // them, with "M" giving true and any other value false; a later player of
                        // the same entry overwrites the earlier value.
                        if (entry.containsPlayerId(player)) {
                            val gender = tournament?.getPlayerGenderMap()?.get(player.toString())
                            if (gender != null) {
                                newGenderByEntry[entry.teamId
                                    .toString()] = (gender == "M")
                                break
                            }
                        }
                    }
                }
                // The map is replaced as a whole before generation starts inside the callback.
                genderByEntry = newGenderByEntry
                startGeneration()

            }
        }

    }

    /** Reports the result to the listener */
    fun reportResult() {
        // Loading is cleared before the check, so a failed check still ends the loading state.
        generating = false
        callbackRef?.get()?.setLoading(false)
        if (allowResting && currentMatchups.isNotEmpty()) {
            // ensure matchups are full and an even number (2 teams per match)
            val expectedCount = teamSize / this.entriesPerTeam
            val allValid =
                currentMatchups.all { ts -> ts.teamEntryIds.size == expectedCount }
            if (!allValid || currentMatchups.size % 2 != 0) {
                callbackRef?.get()?.onTeamMessage(
                    requestId,
                    "Could not generate the correct number of " +
                            "matchups. Please try again or contact support."
                )
                return
            }
        }
        // Passes the resting entries and the flat selection list, in which consecutive pairs form
        // the matches.
        callbackRef?.get()?.onTeamSlotsChanged(
            requestId, restingEntries,
            currentMatchups
        )
    }

}

/*
 * Holds one division's team entries, pool-play stages and bracket plays, and answers lookups over
 * them. Entry lookups search the active entries and then the removed ones. Pool stages link
 * through cutoff, and the length of that chain is compared with currentPoolPlayRound to decide
 * which stage is current or reached. getCourtForMatch checks pool groups first, then deals one
 * shared court list across the bracket plays in order, then walks match ids such as "br_0",
 * "br_0_1", "br_0_2" to find one court. Player names are fetched through PlayerRepository, and
 * results reach the caller through a callback.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.jalrivik.PlayerRepository
import app.ui2.UiCallbackHandler
import kotlin.math.log2
import kotlin.math.round

data class TournamentData(
    val teamEntrySize: Int = 1,
    val teamEntries: List<TeamEntry> = emptyList(),
    var poolPlays: List<Stage> = emptyList(),
    var bracketPlays: List<BracketPlay> = emptyList(),
    val entryListIsDirty: Boolean = false,
    val removedTeamEntries: List<TeamEntry> = emptyList(),
    val hasAdjustedOverallSeeding: Boolean = false,
    val isTeamsTournament: Boolean = false,
    val teamsAndMatchesOnly: Boolean = false,
    val adminFormsTeams: Boolean = false,
    val currentPoolPlayRound: Int = 0,
    // Set by no writer yet; hasDivision(divId, false) treats a disabled division as absent.
    val isDisabled: Boolean = false
) : Parcelable {

    /** teamEntrySize under the name of the "tournamentData" map. */
    val startTeamEntrySize: Int get() = teamEntrySize

    /** The first pool play has pools. */
    val poolsGenerated: Boolean get() = poolPlays.firstOrNull()?.groups?.isNotEmpty() == true

    /**
     * Pools exist but the team ids placed in the first pool play's pools differ from the entered
     * teams' ids: a team joined or left after the pools were generated.
     */
    val needsPoolAdjustment: Boolean
        get() {
            if (!poolsGenerated) return false
            val inPools = poolPlays.first().groups.flatMap { it.teamEntryIds }.toSet()
            return inPools != teamEntries.map { it.teamId }.toSet()
        }

    /** The division's team entries have been read. */
    fun isLoaded(): Boolean = teamEntries.isNotEmpty()

    /**
     * Returns the first entry whose players list holds the name; returns null for a null name or
     * when nothing matches.
     */
    fun findEntryContainingMatch(displayName: String?): TeamEntry? {
        displayName ?: return null
        return teamEntries.firstOrNull { displayName in it.players }
    }

    /**
     * Active entries are searched before removed ones, so an id present in both resolves to the
     * active entry.
     */
    fun findTeamEntryById(id: Int): TeamEntry? {
        return teamEntries.firstOrNull { it.teamId == id }
            ?: removedTeamEntries.firstOrNull { it.teamId == id }
    }

    /**
     * Sends the id as one team of one id; with includeDoubles false, only an entry without a
     * teamName contributes player names.
     */
    fun findMatchesForEntryId(id: Int, callback: (Any?) -> Unit) {
        findMatchesForTeamEntries(
            listOf(listOf(id)),
            includeDoubles = false,
            callback = { callback(it) }
        )
    }

    fun findMatchesForTeamEntries(
        teamEntryIdsList: List<List<Int>>,
        includeDoubles: Boolean,
        callback: (Any?) -> Unit
    ) {
        // Flattens the per-team id lists into one list, keeping order and duplicates;
        // getEntriesById then returns each matching entry once, in first-seen id order.
        val searchIds = teamEntryIdsList.fold(mutableListOf<Int>()) { acc, next -> acc.addAll(next); acc }
        val subjects = getEntriesById(searchIds)
        // No known entry means no fetch: the callback gets an empty list at once.
        if (subjects.isEmpty()) {
            callback(emptyList<Any>())
            return
        }
        val playerNames = mutableListOf<String>()
        if (includeDoubles) {
            subjects.forEach { playerNames.addAll(it.players) }
        } else {
            // Entries with a teamName add no player names here, although they stay in subjects.
            subjects.filter { it.teamName == null }
                .forEach { playerNames.addAll(it.players) }
        }
        // linkedMapOf keeps insertion order; the map is handed over empty, and the caller's
        // callback is passed inside UiCallbackHandler rather than called here.
        val outputTable = linkedMapOf<String, Any>()
        PlayerRepository.fetchPlayers(
            playerNames,
            callback = UiCallbackHandler(outputTable, teamEntryIdsList, this, callback)
        )
    }

    /**
     * Who plays each set of a relay match, one line a set: set i pits team A's entry i % nA
     * against team B's entry (i + i / nA) % nB, so with two entries a side each entry meets both
     * of the other side ("Set 3: Anna / Bo vs Cy / Di"). Names come from the player cache, which
     * findMatchesForTeamEntries fills; a player not cached shows as "?".
     */
    fun describeRelayMatch(match: Match): String {
        val a = match.teamA.teamEntryIds
        val b = match.teamB.teamEntryIds
        // Returning early keeps the modulo below from dividing by a zero size.
        if (a.isEmpty() || b.isEmpty()) return ""
        fun name(id: Int): String {
            val entry = getEntriesById(listOf(id)).firstOrNull() ?: return "?"
            return entry.teamName ?: entry.players.joinToString(" / ") { PlayerRepository.getCachedPlayer(it)?.shortName() ?: "?" }
        }
        // With two entries a side: set 1 is a0 vs b0, set 2 is a1 vs b1, set 3 is a0 vs b1
        // ((2+1)%2), and set 4 is a1 vs b0 ((3+1)%2).
        return match.setConfigs.indices.joinToString("\n") { i ->
            "Set ${i + 1}: ${name(a[i % a.size])} vs ${name(b[(i + i / a.size) % b.size])}"
        }
    }

    /** The names of each team (one string per id list, as findMatchesForTeamEntries gives them). */
    fun loadTeamNames(teamEntryIdsList: List<List<Int>>, includeDoubles: Boolean, callback: (Any?) -> Any?) =
        findMatchesForTeamEntries(teamEntryIdsList, includeDoubles) { callback(it) }

    /** The place of the pool play stage [stageId] in poolPlays, -1 when there is none. */
    fun indexOfStage(stageId: Int?): Int = poolPlays.indexOfFirst { it.id == stageId }
    fun poolPlayAt(index: Int): Stage? = poolPlays.getOrNull(index)
    fun teamById(id: Int): TeamEntry? = findTeamEntryById(id)

    fun hasPoolPlays(): Boolean {
        return poolPlays.isNotEmpty()
    }

    /**
     * The result is false outside POOL_PLAY; otherwise the stage is current when its cutoff-chain
     * depth equals currentPoolPlayRound. An unknown stage id counts as depth 1.
     */
    fun isCurrentPoolPlayStage(stageId: Int?, tStatus: TournamentStatus): Boolean {
        if (tStatus != TournamentStatus.POOL_PLAY) {
            return false
        }
        return getPoolRoundDepth(stageId) == currentPoolPlayRound
    }

    /**
     * A status rank above 2 counts every stage as reached. Otherwise, with currentPoolPlayRound 2,
     * a depth-1 stage is reached, and a depth-2 stage is reached only under POOLS_GENERATED.
     */
    fun isStageReached(stageId: Int?, tStatus: TournamentStatus): Boolean {
        if (tStatus.rank > 2) {
            return true
        }
        val depth = getPoolRoundDepth(stageId)
        return depth < currentPoolPlayRound ||
                (tStatus == TournamentStatus.POOLS_GENERATED && depth == currentPoolPlayRound)
    }

    /**
     * Returns the first stage whose depth equals the current round, or null when there is none.
     */
    fun findCurrentPoolPlay(): Stage? {
        return poolPlays.find { getPoolRoundDepth(it.stageNumber) == currentPoolPlayRound }
    }

    /**
     * Keys on stageNumber, whereas indexOfStage compares id.
     */
    fun findPoolPlayById(id: Int?): Stage? {
        id ?: return null
        return poolPlays.find { it.stageNumber == id }
    }

    /** Takes bracket play [bracketPlayId] off this division ([divisionId]); the removed one, or null when it has none. */
    fun removeBracketPlay(@Suppress("UNUSED_PARAMETER") divisionId: Int?, bracketPlayId: Int?): BracketPlay? {
        val removed = findBracketPlay(bracketPlayId) ?: return null
        bracketPlays = bracketPlays.filter { it !== removed }
        return removed
    }

    /**
     * A null id gives the first bracket play, or null when there are none; a non-null id that
     * matches nothing gives null.
     */
    fun findBracketPlay(id: Int?): BracketPlay? {
        if (id == null) {
            return bracketPlays.firstOrNull()
        }
        return bracketPlays.find { it.id == id }
    }

    /**
     * Prefers the bracket play's sourcePoolPlayId; with no pool plays the result is -1000.
     * Otherwise it takes the stageNumber of the deepest pool stage.
     */
    fun getStartingRound(bracketPlayId: Int?): Int {
        val candidate = findBracketPlay(bracketPlayId)?.sourcePoolPlayId
        if (candidate != null) {
            return candidate
        }
        if (hasPoolPlays()) {
            // The seed -10 resolves to depth 1, so only a strictly deeper stage replaces it, and
            // ties keep the earlier stage. For stage 2 with cutoff 1 and stage 1 with no cutoff,
            // the depths are 2 and 1, giving 2.
            val roundNumber = poolPlays.fold(-10) { result, candidate ->
                if (getPoolRoundDepth(candidate.stageNumber) > getPoolRoundDepth(result)) {
                    candidate.stageNumber
                } else {
                    result
                }
            }
            // When every stage has depth 1, the fold keeps -10 and the last stage's number is used
            // instead.
            if (roundNumber != -10) {
                return roundNumber
            }
        } else {
            return -1000
        }
        return poolPlays.lastOrNull()?.stageNumber ?: -1000
    }

    /**
     * Counts the stages along the cutoff links. For stage 3 with cutoff 2, stage 2 with cutoff 1
     * and stage 1 with none, the depth is 3. An unknown id gives 1.
     */
    fun getPoolRoundDepth(stageId: Int?): Int {
        var current = findPoolPlayById(stageId) ?: return 1
        var depth = 1
        var walker = findPoolPlayById(current.cutoff)
        while (walker != null) {
            depth += 1
            walker = findPoolPlayById(walker.cutoff)
        }
        return depth
    }

    fun getCourtForMatch(forMatchId: String, bracketPlayId: Int?): String {
        var actualId = forMatchId
        val countedCourts = mutableListOf<List<String>>()
        for (pool in poolPlays) {
            for (grp in pool.getActiveGroups()) {
                for (idx in grp.matches.indices) {
                    val match = grp.matches[idx]
                    if (match.matchId == actualId) {
                        // A custom court name wins. Otherwise the court is picked by the match's
                        // place modulo courtCount: match index 5 with courtCount 2 takes name 1,
                        // falling back to the first name.
                        match.customCourtName?.let { return it }
                        val courts = grp.getCourtNames()
                        val calcIndex = idx % grp.courtCount
                        if (calcIndex < courts.size) {
                            return courts[calcIndex]
                        }
                        if (courts.isNotEmpty()) {
                            return courts.first()
                        }
                    }
                }
                // Court names are collected only from groups that did not hold the match.
                countedCourts.add(grp.getCourtNames())
            }
        }
        val allCourts = mutableListOf<String>()
        // Merges the groups' lists position by position without repeats: [A, B] and [C] give A, C,
        // B. The merge stops at the first position no list reaches, or after 50.
        for (i in 0 until 50) {
            var assigned = false
            for (cl in countedCourts) {
                val court = cl.getOrNull(i)
                if (court != null) {
                    assigned = true
                    if (!allCourts.contains(court)) {
                        allCourts.add(court)
                    }
                }
            }
            if (!assigned) {
                break
            }
        }
        // Counts how many courts of allCourts earlier bracket plays used, so each bracket play
        // starts after them.
        var courtOffset = 0
        for (bp in bracketPlays) {
            for (match in bp.matches) {
                // A match with a custom court returns it, whichever bracketPlayId was asked for.
                if (match.matchId == actualId) {
                    match.customCourtName?.let { return it }
                    break
                }
            }
            val countLimit = bp.courtLimit ?: 100000
            var countMax = 0
            val tournamentMatches = bp.matches

            if (tournamentMatches.isNotEmpty()) {
                // countMax is the larger of two counts: matches whose id splits into as many "_"
                // segments as the first match's id, and matches with one segment fewer.
                val matchIdSegments = tournamentMatches.first().matchId.split("_")
                val firstImportantSegment = matchIdSegments.size
                var orderedMatchCount = 0
                var consolationMatch = 0

                for(tourneyMatch in tournamentMatches) {
                    val tourneyMatchIdSegments = tourneyMatch.matchId.split("_")
                    val currentTourneyMatchSegment = tourneyMatchIdSegments.size
                    when (currentTourneyMatchSegment) {
                        firstImportantSegment -> orderedMatchCount += 1
                        firstImportantSegment - 1 -> consolationMatch += 1
                    }
                }
                countMax = maxOf(orderedMatchCount, consolationMatch)
            }

            // courtLimit caps the number of courts; without a limit, countMax decides alone.
            val countNeeded = minOf(countLimit, countMax)
            // Pads with generated names numbered from the list size: [A] with offset 1 and a need
            // of 2 adds "Court 2" and "Court 3".
            while (allCourts.size - courtOffset < countNeeded) {
                allCourts.add("Court ${allCourts.size + 1}")
            }
            // The start index is clamped into the list; when the list is empty it is 0.
            val startIndex = maxOf(0, minOf(courtOffset, allCourts.size - 1))
            val endIndex = minOf(startIndex + countNeeded, allCourts.size)
            var assignedCourts = allCourts.subList(startIndex, endIndex).toList()
            // When the cap leaves fewer courts than countMax, the list is extended by its own
            // reverse: [1, 2] becomes [1, 2, 2, 1].
            while (assignedCourts.size < countMax) {
                assignedCourts = assignedCourts + assignedCourts.reversed()
            }
            // Only the requested bracket play resolves a name. A seeded one searches from "brc_0",
            // offset by its stage number; any other searches from "br_0". A null result becomes
            // "Court ?".
            if (bp.id == bracketPlayId) {
                return when {
                    bp.isSeeded -> {
                        searchCourtNameOffset(
                            bp,
                            assignedCourts,
                            "brc_0",
                            forMatchId,
                            doubles = true,
                            offset = bp.stage.stageNumber
                        )
                    }
                    else -> {
                        // Strips the two-character "-M" suffix, so "br_0_1-M" is searched as
                        // "br_0_1".
                        if (bp.isActive && forMatchId.endsWith("-M")) {
                            val fixedId = forMatchId.length - 2
                            actualId = forMatchId.take(if (fixedId < 0) 0 else fixedId)
                        }
                        searchCourtName(bp, assignedCourts, "br_0", actualId)
                    }
                } ?: "Court ?"
            }
            // Works out how many courts this bracket play occupies before the next one starts. For
            // an active play with first-match ids of 4 segments, 8 such matches (a power of two)
            // counts the matches with 3 segments, while 6 matches counts those with 2.
            var totalMatchCountForBp = countNeeded
            if (bp.isActive) {
                if (tournamentMatches.isEmpty()) {
                    totalMatchCountForBp = 0
                } else {
                    var currentIndex = tournamentMatches.first().matchId.split("_").size
                    var matchesInRound = 0
                    tournamentMatches.forEach {
                        if (currentIndex == it.matchId.split("_").size) {
                            matchesInRound++
                        }
                    }
                    // The two log2 values are equal only when matchesInRound is an exact power of
                    // two.
                    if (matchesInRound > 1 && round(log2(matchesInRound.toDouble())) == log2(matchesInRound.toDouble())) {
                        currentIndex -= 1
                    } else {
                        currentIndex -= 2
                    }
                    totalMatchCountForBp = 0
                    tournamentMatches.forEach {
                        if (currentIndex == it.matchId.split("_").size) {
                            totalMatchCountForBp++
                        }
                    }
                }
            }
            // The offset moves forward by no more than the courts this bracket play was given.
            val subMin = minOf(assignedCourts.size, totalMatchCountForBp)
            courtOffset += subMin
        }
        // Reached when the match lies in no pool group and bracketPlayId names no bracket play.
        return "Court ?"
    }

    /**
     * Walks the match tree from bpString, whose children are "_1" and "_2", splitting the names at
     * each level. It returns null for a missing node, or once a node id has more segments than the
     * target id.
     */
    private fun searchCourtName(
        subject: BracketPlay,
        nameList: List<String>,
        bpString: String,
        startingIdentifier: String
    ): String? {
        val startingMatch = subject.findMatch(bpString) ?: return null
        val bpStrings = bpString.split("_")
        val startingIds = startingIdentifier.split("_")
        if (bpStrings.size > startingIds.size) {
            return null
        }
        // Deal the names alternately into two groups, reversing direction at each end
        val nameGroups = listOf(mutableListOf<String>(), mutableListOf<String>())
        var fillIndex = 0
        var fillDirection = 1
        // Five names A to E deal out as A, D, E for the first group and B, C for the second.
        for (name in nameList) {
            nameGroups[fillIndex].add(name)
            fillIndex += fillDirection
            if (fillIndex >= nameGroups.size || fillIndex < 0) {
                fillDirection *= -1
                fillIndex += fillDirection
            }
        }
        // At the target, a custom court wins. Otherwise each existing child is searched with its
        // own id as the target, so the name comes from the first child that resolves, and a leaf
        // takes the first name of its list.
        val match = bpString == startingIdentifier
        startingMatch.customCourtName?.let { if (match) return it }

        val nextString = "${bpString}_1"
        val secondString = "${bpString}_2"

        val next = searchCourtName(
            subject,
            nameGroups[0],
            nextString,
            if (match) nextString else startingIdentifier
        )
        if (next != null) {
            return next
        }

        // A missing first child leaves the first group unused, so the second child gets that group
        // instead.
        val secondGroup =
            if (subject.findMatch(nextString) != null) nameGroups[1] else nameGroups[0]
        val second = searchCourtName(
            subject,
            secondGroup,
            secondString,
            if (match) secondString else startingIdentifier
        )
        if (second != null) {
            return second
        }
        return if (match) nameList.firstOrNull() else null
    }

    /**
     * Follows the same walk as searchCourtName, but a missing node does not end the branch while
     * offset is above 0. Because doubles flips each level and offset drops only on non-doubles
     * levels, offset 2 tolerates missing nodes down to four levels.
     */
    private fun searchCourtNameOffset(
        subject: BracketPlay,
        nameList: List<String>, bpString: String,
        startingIdentifier: String,
        doubles: Boolean,
        offset: Int
    ): String? {
        val startingMatch = subject.findMatch(bpString)
        if (startingMatch == null &&
            offset <= 0) {
            return null
        }
        val bpStrings = bpString.split("_")
        val startingIds = startingIdentifier.split("_")
        if (bpStrings.size > startingIds.size) {
            return null
        }
        val nameGroups = listOf(mutableListOf<String>(), mutableListOf<String>())
        var fillIndex = 0
        var fillDirection = 1
        var adjustedOffset = if (doubles) offset else offset - 1
        for (name in nameList) {
            nameGroups[fillIndex].add(name)
            fillIndex += fillDirection
            if (fillIndex >= nameGroups.size || fillIndex < 0) {
                fillDirection *= -1
                fillIndex += fillDirection
            }
        }
        val match = bpString == startingIdentifier
        if (match) {
            // startingMatch can be null here, since missing nodes are still walked.
            val info = startingMatch?.customCourtName
            if (info != null) {
                return info
            }
        }

        val nextString = "${bpString}_1"
        val secondString = "${bpString}_2"

        val next = searchCourtNameOffset(
            subject,
            nameGroups[0],
            nextString,
            if (match) nextString else startingIdentifier,
            !doubles,
            adjustedOffset
        )
        if (next != null) {
            return next
        }

        // Unlike searchCourtName, a missing first child hands the whole name list to the second
        // child.
        val secondGroup =
            if (subject.findMatch(nextString) != null) nameGroups[1] else nameList
        val second = searchCourtNameOffset(
            subject,
            secondGroup,
            secondString,
            if (match) secondString else startingIdentifier,
            !doubles,
            adjustedOffset
        )
        if (second != null) {
            return second
        }

        return if (match) nameList.firstOrNull() else null
    }

    /**
     * The court is always looked up; a startTime string overrides the formatted startTimestamp.
     * The result reads like "10:30 on Court 2", or just the court when there is no time.
     */
    fun describeMatch(
        game: Event,
        match: Match,
        parentBracketPlayId: Int?
    ): String {
        val court = getCourtForMatch(match.matchId, parentBracketPlayId)
        var time = match.startTimestamp?.let {
            val formatter = game.getTimeFormat()
            formatter.format(it)
        }

        match.startTime?.let {
            time = it
        }

        return "$time on $court".takeIf { time != null } ?: court
    }

    /**
     * Resolves every pool match with no bracket id and every bracket match with its bracket's id.
     * It keeps the largest trailing number: "Court 12" gives 12, and a name like "Center" counts
     * as 0.
     */
    fun getMaxCourtNumber(): Int {
        var num = 0
        poolPlays.forEach { stage ->
            stage.groups.forEach { grp ->
                grp.matches.forEach { match ->
                    val courtNum =
                        getCourtForMatch(match.matchId, null).split(" ", "_").lastOrNull()
                            ?: "0"
                    num = maxOf(num, courtNum.toIntOrNull() ?: 0)
                }
            }
        }
        bracketPlays.forEach { bp ->
            bp.matches.forEach { match ->
                val courtNum =
                    getCourtForMatch(match.matchId, bp.id).split(" ", "_").lastOrNull()
                        ?: "0"
                num = maxOf(num, courtNum.toIntOrNull() ?: 0)
            }
        }
        return num
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order fixes the read order the creator must follow; booleans are written as bytes
     * 1 and 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(teamEntrySize)
        parcel.writeParcelableArray(teamEntries.toTypedArray(), flags)
        parcel.writeParcelableArray(poolPlays.toTypedArray(), flags)
        parcel.writeParcelableArray(bracketPlays.toTypedArray(), flags)
        parcel.writeByte(if (entryListIsDirty) 1 else 0)
        parcel.writeParcelableArray(removedTeamEntries.toTypedArray(), flags)
        parcel.writeByte(if (hasAdjustedOverallSeeding) 1 else 0)
        parcel.writeByte(if (isTeamsTournament) 1 else 0)
        parcel.writeByte(if (teamsAndMatchesOnly) 1 else 0)
        parcel.writeByte(if (adminFormsTeams) 1 else 0)
        parcel.writeInt(currentPoolPlayRound)
    }

    /**
     * Active entries come first, then removed ones; ids not found are dropped. The stable sort by
     * position in teamEntryIds puts an active entry before a removed one with the same id.
     */
    fun getEntriesById(teamEntryIds: List<Int>): List<TeamEntry> {
        val sillyList = mutableListOf<TeamEntry>(*teamEntries.toTypedArray())
        sillyList.addAll(removedTeamEntries)
        return sillyList.filter { it.teamId in teamEntryIds }
            .sortedWith(compareBy { teamEntryIds.indexOf(it.teamId) })
    }

    /** The division's team entries, as the entry switcher reads them. */
    val entries: List<TeamEntry> get() = teamEntries

    companion object {
        @JvmField
        val CREATOR = TournamentParser()

        /** The team [teamId]'s name (a one-string list) handed to [callback]. */
        @JvmStatic
        fun loadTeam(data: TournamentData, teamId: Int, callback: (Any?) -> Unit) = data.findMatchesForEntryId(teamId, callback)
    }
}

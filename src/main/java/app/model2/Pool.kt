package app.model2

import android.os.Parcel
import android.os.Parcelable

/**
 * A group of team entries of one pool play with its matches and courts. Read from a "pools" map of
 * a pool play; parcels through PoolCreator in the order of writeToParcel.
 */
class Pool(var id: Int) : Parcelable {
    var name = ""
    var teamEntryIds: List<Int> = emptyList()
    var matches: List<Match> = emptyList()
    var courtCount = 1
    var customCourtNames: List<String> = emptyList()
    var defaultMatchSetConfigs: List<DivisionSettings>? = null
    var suggestedMatchSetConfigs: List<DivisionSettings>? = null
    var matchSetConfigs: List<DivisionSettings> = emptyList()
    /** Courts used by the pools before this one; court numbering starts after them. */
    var courtOffset = 0
    var defaultMatchCountPerEntry: Int? = null
    var maxSetsPerMatch = 1
    var scoringRule: SortType = SortType.WIN_THEN_TIE_DIFF

    val poolId: Int
        get() = id

    /**
     * Reads a pool map. Its matches use the pool play's default set configs unless the map has
     * its own "matchSetConfigs".
     */
    constructor(map: Map<String, Any?>, stageConfigs: List<DivisionSettings>?, matchCountPerEntry: Int?) :
            this(toInt(map["id"]) ?: 0) {
        name = map["name"] as? String ?: ""
        teamEntryIds = toIntList(map["teamEntryIds"])
        courtCount = toInt(map["numCourts"]) ?: 1
        customCourtNames = (map["customCourtNames"] as? List<*>)?.filterIsInstance<String>() ?: emptyList()
        defaultMatchSetConfigs = DivisionSettings.CREATOR.parseSettingsList("defaultMatchSetConfigs", map) ?: stageConfigs
        suggestedMatchSetConfigs = DivisionSettings.CREATOR.parseSettingsList("suggestedMatchSetConfigs", map)
        matchSetConfigs = DivisionSettings.CREATOR.parseSettingsList("matchSetConfigs", map)
            ?: defaultMatchSetConfigs ?: listOf(DivisionSettings())
        defaultMatchCountPerEntry = toInt(map["defaultMatchCountPerEntry"]) ?: matchCountPerEntry
        maxSetsPerMatch = toInt(map["maxSetsPerMatch"]) ?: matchSetConfigs.size.coerceAtLeast(1)
        matches = (map["matches"] as? List<*>)?.filterIsInstance<Map<String, Any?>>()
            ?.map { Match(it, matchSetConfigs) } ?: emptyList()
    }

    constructor(parcel: Parcel) : this(parcel.readInt()) {
        name = parcel.readString() ?: ""
        teamEntryIds = parcel.createIntArray()?.toList() ?: emptyList()
        matches = parcel.createTypedArrayList(Match.CREATOR) ?: emptyList()
        courtCount = parcel.readInt()
        customCourtNames = parcel.createStringArrayList() ?: emptyList()
        defaultMatchSetConfigs = parcel.createTypedArrayList(DivisionSettings.CREATOR)
        suggestedMatchSetConfigs = parcel.createTypedArrayList(DivisionSettings.CREATOR)
        matchSetConfigs = parcel.createTypedArrayList(DivisionSettings.CREATOR) ?: emptyList()
        courtOffset = parcel.readInt()
        defaultMatchCountPerEntry = parcel.readInt().takeIf { it != -1 }
        maxSetsPerMatch = parcel.readInt()
        scoringRule = SortType.byId[parcel.readInt()] ?: SortType.WIN_THEN_TIE_DIFF
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeIntArray(teamEntryIds.toIntArray())
        parcel.writeTypedList(matches)
        parcel.writeInt(courtCount)
        parcel.writeStringList(customCourtNames)
        // A null list is written as null and reads back as null.
        parcel.writeTypedList(defaultMatchSetConfigs)
        parcel.writeTypedList(suggestedMatchSetConfigs)
        parcel.writeTypedList(matchSetConfigs)
        parcel.writeInt(courtOffset)
        parcel.writeInt(defaultMatchCountPerEntry ?: -1)
        parcel.writeInt(maxSetsPerMatch)
        parcel.writeInt(scoringRule.id)
    }

    override fun describeContents(): Int = 0

    /** True when the pool has matches and every one of them is decided. */
    val allMatchesValid: Boolean
        get() = matches.isNotEmpty() && matches.all { it.isDecided() }

    fun allMatchesValid(): Boolean = allMatchesValid

    /**
     * The pool's court names: its custom names first, then "Court N" numbered on from the
     * courts of the pools before it, until there are courtCount names.
     */
    fun getCourtNames(): List<String> {
        val names = customCourtNames.toMutableList()
        for (i in names.size until courtCount) {
            names.add("Court ${courtOffset + i + 1}")
        }
        return names
    }

    /** Three teams at least: two play while one refs, so an order with refs can be built. */
    @get:JvmName("hasValidPoolSize")
    val isValidPoolSize: Boolean
        get() = teamEntryIds.size >= 3

    fun isValidPoolSize(): Boolean = isValidPoolSize

    /**
     * Matches from (team A seed, team B seed, ref seed) triples, seeds 1-based into teamEntryIds,
     * with ids as the randomizer gives them: the pool id and a 1-based sequence.
     */
    fun matchesForTriples(triples: List<Triple<Int, Int, Int>>): List<Match> =
        triples.mapIndexed { i, (a, b, ref) ->
            Match("${id}_${i + 1}", TeamSelection(listOf(teamEntryIds[a - 1])),
                TeamSelection(listOf(teamEntryIds[b - 1])), matchSetConfigs).also { it.refs = listOf(teamEntryIds[ref - 1]) }
        }

    /** The recommended order: each next match is the one whose teams have rested longest. */
    fun buildMatchOrder() {
        matches = restOrder(matches)
    }

    fun refreshMatchOrder() = buildMatchOrder()

    /** Puts the matches back in the recommended order (after they were rebuilt). */
    fun reorderMatches() = buildMatchOrder()

    /**
     * The matches that can be played now: unfinished ones none of whose teams has an earlier
     * unfinished match in the order.
     */
    fun readyMatches(): List<Match> {
        val busy = HashSet<Int>()
        val ready = ArrayList<Match>()
        for (m in matches) {
            if (m.isFinished()) continue
            val ids = m.teamA.teamEntryIds + m.teamB.teamEntryIds
            if (ids.none { it in busy }) ready.add(m)
            busy.addAll(ids)
        }
        return ready
    }

    /** The second recommended order: the same rule, starting from the last match. */
    fun buildMatchOrderAlt() {
        matches = restOrder(matches.reversed())
    }

    /** Greedy: the match whose teams last played earliest goes next; ties keep the given order. */
    private fun restOrder(given: List<Match>): List<Match> {
        val left = given.toMutableList()
        val lastPlayed = HashMap<Int, Int>()
        val ordered = ArrayList<Match>()
        while (left.isNotEmpty()) {
            val next = left.minBy { m ->
                (m.teamA.teamEntryIds + m.teamB.teamEntryIds).maxOfOrNull { lastPlayed[it] ?: -1 } ?: -1
            }
            left.remove(next)
            (next.teamA.teamEntryIds + next.teamB.teamEntryIds).forEach { lastPlayed[it] = ordered.size }
            ordered.add(next)
        }
        return ordered
    }

    /** The team's 1-based position in this pool, 0 when it is not in it. */
    fun getTeamSeed(teamId: Int): Int = teamEntryIds.indexOf(teamId) + 1

    /** A team's label in this pool's matches: the seed of its first entry, as a bracket labels a team by its seed. */
    fun rankOf(teamId: Int): Int = getTeamSeed(teamId)
    fun seedLabel(team: TeamSelection): String = teamLabel(team)

    /** The pool's team ids in ranking order. */
    val standings: List<Int> get() = getRankedTeams(false, null, null).map { it.teamId }

    /** The matches not finished yet. */
    fun pendingMatches(): List<Match> = matches.filter { !it.isFinished() }

    fun teamLabel(team: TeamSelection): String = getTeamSeed(team.teamEntryIds.firstOrNull() ?: 0).toString()

    /**
     * The team entries of one gender in a split division, in their places of the pool's standings
     * (getRankedTeams): MENS keeps the entries marked male, WOMENS those marked female; a null
     * gender or any other keeps them all.
     */
    fun getEntriesForGender(gender: Gender?, game: Any?): List<Int> = getRankedTeams(false, gender, game).map { it.teamId }

    private fun entriesOf(gender: Gender?, game: Any?): List<Int> {
        val event = game as? Event
        if (event == null || (gender != Gender.MENS && gender != Gender.WOMENS)) {
            return teamEntryIds
        }
        val male = gender == Gender.MENS
        return teamEntryIds.filter { event.findAttendeeById(it)?.isMale == male }
    }

    /** Copies of the matches with each id of oldIds replaced by the id at its position in newIds. */
    fun remapTeamEntryIds(oldIds: List<Int>, newIds: List<Int>): List<Match> {
        val remap = { ids: List<Int> ->
            ids.map { id -> oldIds.indexOf(id).let { if (it in newIds.indices) newIds[it] else id } }
        }
        return matches.map { m ->
            Match(m.matchId, TeamSelection(remap(m.teamA.teamEntryIds)), TeamSelection(remap(m.teamB.teamEntryIds)),
                remap(m.refs), m.scorekeeper, m.completed, m.ended, m.winnerGoesTo).also {
                it.setConfigs = m.setConfigs
                it.hasSetConfigs = m.hasSetConfigs
                it.title = m.title
                it.loserGoesTo = m.loserGoesTo
                it.customCourtName = m.customCourtName
                it.startTime = m.startTime
                it.startTimestamp = m.startTimestamp
                it.relayStyle = m.relayStyle
                it.sets = m.sets
            }
        }
    }

    /**
     * The pool's standings, best first, with place set from 1. Only decided matches count; a
     * match won on sets gives its teams a win or a loss. activeOnly leaves out teams that have
     * played no decided match; coedOnly keeps the entries of that gender (as in
     * getEntriesForGender). The order follows scoringRule (see rankKeys); teams that stay level
     * keep their pool order.
     */
    fun getRankedTeams(activeOnly: Boolean, coedOnly: Gender?, game: Any?): List<Standing> {
        val ids = entriesOf(coedOnly, game)
        val standings = LinkedHashMap<Int, Standing>()
        ids.forEachIndexed { i, id -> standings[id] = Standing(id, i) }
        val played = HashSet<Int>()
        for (match in matches) {
            if (!match.isDecided()) continue
            val aWon = match.countSetsWon(true) > match.countSetsWon(false)
            val bWon = match.countSetsWon(false) > match.countSetsWon(true)
            for ((side, isA) in listOf(match.teamA to true, match.teamB to false)) {
                for (id in side.teamEntryIds) {
                    val s = standings[id] ?: continue
                    played.add(id)
                    if (if (isA) aWon else bWon) s.wins++
                    if (if (isA) bWon else aWon) s.losses++
                    s.setsWon += match.countSetsWon(isA)
                    s.setsLost += match.countSetsLost(isA)
                    s.pointsFor += match.totalPoints(isA)
                    s.pointsAgainst += match.totalPoints(!isA)
                }
            }
        }
        var list = standings.values.toList()
        if (activeOnly) {
            list = list.filter { it.teamId in played }
        }
        if (scoringRule == SortType.WIN_THEN_TIE_DIFF) {
            setTiedDiffs(list)
        }
        list.forEach { rankKeys(it) }
        val ranked = list.sortedWith(
            compareByDescending<Standing> { it.score }
                .thenByDescending { it.secondaryScore }
                .thenBy { it.penalty }
                .thenBy { it.order }
        )
        ranked.forEachIndexed { i, s -> s.place = i + 1 }
        return ranked
    }

    /**
     * Sets score, secondaryScore and penalty by scoringRule: wins then the tied-teams
     * differential (WIN_THEN_TIE_DIFF), wins then total differential, wins then points, wins then
     * points then differential, differential then wins, points then wins, points then
     * differential; the relay rules rank like their plain forms. Any other rule ranks wins then
     * differential.
     */
    private fun rankKeys(s: Standing) {
        when (scoringRule) {
            SortType.WIN_THEN_TIE_DIFF -> {
                s.score = s.wins; s.secondaryScore = s.tiebreaker ?: 0; s.penalty = -s.diff
            }
            SortType.WIN_THEN_POINTS -> {
                s.score = s.wins; s.secondaryScore = s.points; s.penalty = 0
            }
            SortType.WIN_THEN_POINTS_THEN_DIFF, SortType.RELAY_WIN_THEN_POINTS_THEN_DIFF -> {
                s.score = s.wins; s.secondaryScore = s.points; s.penalty = -s.diff
            }
            SortType.TOTAL_DIFF -> {
                s.score = s.diff; s.secondaryScore = s.wins; s.penalty = 0
            }
            SortType.TOTAL_POINTS -> {
                s.score = s.points; s.secondaryScore = s.wins; s.penalty = 0
            }
            SortType.TOTAL_POINTS_THEN_DIFF, SortType.RELAY_TOTAL_POINTS_THEN_DIFF -> {
                s.score = s.points; s.secondaryScore = s.diff; s.penalty = 0
            }
            else -> {
                s.score = s.wins; s.secondaryScore = s.diff; s.penalty = 0
            }
        }
    }

    /**
     * For each group of teams level on wins, the point differential of the decided matches
     * played among those teams alone becomes their tiebreaker.
     */
    private fun setTiedDiffs(list: List<Standing>) {
        list.groupBy { it.wins }.values.filter { it.size > 1 }.forEach { group ->
            val tied = group.map { it.teamId }.toSet()
            group.forEach { s ->
                var d = 0
                for (match in matches) {
                    if (!match.isDecided()) continue
                    val inA = s.teamId in match.teamA.teamEntryIds
                    val inB = s.teamId in match.teamB.teamEntryIds
                    val other = if (inA) match.teamB else if (inB) match.teamA else continue
                    if (other.teamEntryIds.any { it in tied }) {
                        d += match.pointDifference(inA)
                    }
                }
                s.tiebreaker = d
            }
        }
    }

    /** The ids of the pool's matches, in match order. */
    val ids: List<String> get() = matches.map { it.matchId }

    /** The pool's team entry ids, as the match filter reads them. */
    val second: List<Int> get() = teamEntryIds

    companion object {
        @JvmField
        val CREATOR = PoolCreator()

        private fun toInt(value: Any?): Int? = (value as? Number)?.toInt()

        private fun toIntList(value: Any?): List<Int> =
            (value as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList()
    }
}

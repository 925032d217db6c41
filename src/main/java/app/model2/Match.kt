/*
 * Models one tournament match between two TeamSelections, built from a key-value map (IDic) plus
 * division set configs. It holds per-set scores and answers questions about progress and results.
 * Set counts, win thresholds and point totals all go through activeSets. In relay style,
 * countSetsWon, countSetsLost and isDecided report nothing until every configured set exists.
 * writeToParcel fixes the field order that the companion's TournamentDataCreator reads.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.forms.toInteger
import app.forms.toIntList
import app.util2.trimSets
import app.fragments.q_2
import java.util.Date

class Match(
    val matchId: String,
    var teamA: TeamSelection,
    var teamB: TeamSelection,
    var refs: List<Int>,
    /** The scorekeeper, if any. */
    val scorekeeper: String?,
    val completed: Boolean,
    var ended: Boolean,
    val winnerGoesTo: String?,
) : Parcelable {
    /**
     * Holds one DivisionSettings per set, by index; its size drives winsNeeded and the relay
     * checks.
     */
    var setConfigs: List<DivisionSettings> = emptyList()
    /**
     * True only when the map itself carried matchSetConfigs, as opposed to the fallback passed in.
     */
    var hasSetConfigs: Boolean = false
    var title: String? = null
    var loserGoesTo: String? = null
    var customCourtName: String? = null
    var startTime: String? = null
    var startTimestamp: Date? = null
    var relayStyle: Boolean = false
    var sets: ArrayList<MatchScore> = ArrayList<MatchScore>()

    companion object {
        @JvmField val CREATOR = TournamentDataCreator()
    }

    constructor(
        matchId: String, teamA: TeamSelection, teamB: TeamSelection,
        matchSetConfigs: List<DivisionSettings>,
    ) : this(matchId = matchId, teamA = teamA, teamB = teamB, refs = emptyList(), scorekeeper = null,
        completed = false, ended = false, winnerGoesTo = null) {
        setConfigs = matchSetConfigs
    }

    /**
     * True while a scorekeeper is named and the match is neither ended nor completed.
     */
    fun needsScorekeeper(): Boolean {
        return this.scorekeeper != null && !this.isFinished()
    }

    /**
     * Missing keys fall back to defaults: matchId "?", empty teams and completed false. ended
     * always starts false.
     */
    constructor(
        dataDic: IDic,
        matchSetConfigs: List<DivisionSettings>,
    ): this(
        matchId = dataDic["matchId"] as? String ?: "?",
        teamA = TeamSelection(dataDic["teamA"] as? IDic ?: emptyMap()),
        teamB = TeamSelection(dataDic["teamB"] as? IDic ?: emptyMap()),
        refs = dataDic["refs"].toIntList(),
        scorekeeper = dataDic["scorekeeper"] as? String,
        completed = dataDic["completed"] as? Boolean ?: false,
        ended = false,
        winnerGoesTo = dataDic["winnerGoesTo"] as? String
    ) {
        this.title = dataDic["title"] as? String
        this.loserGoesTo = dataDic["loserGoesTo"] as? String
        this.customCourtName = dataDic["customCourtName"] as? String
        this.startTime = dataDic["startTime"] as? String
        this.startTimestamp = (dataDic["startTimestamp"] as? q_2)?.toDate()
        this.relayStyle = dataDic["isRelayStyle"] as? Boolean ?: false
        this.setConfigs = matchSetConfigs
        // Configs stored on the match replace matchSetConfigs and set hasSetConfigs.
        DivisionSettings.CREATOR.parseSettingsList("matchSetConfigs", dataDic)?.let {
            this.setConfigs = it; this.hasSetConfigs = true
        }

        // Each set takes the config at its index, or a default DivisionSettings when there are
        // more sets than configs. A per-set winAmount or scoreCap, when present, is written onto
        // that score's config.
        this.sets =
            (dataDic["matchSets"] as? List<IDic> ?: emptyList()).mapIndexed { setIndex, sd ->
                val config = (if (setIndex in setConfigs.indices) setConfigs[setIndex] else null)
                    ?: DivisionSettings()
                val score = MatchScore(config)
                score.teamScoreA = sd["teamScoreA"].toInteger() ?: 0
                score.teamScoreB = sd["teamScoreB"].toInteger() ?: 0
                sd["winAmount"].toInteger()?.let {
                    score.config.winAmount = it
                }
                sd["scoreCap"].toInteger()?.let { score.config.scoreCap = it }
                score
            }.toCollection(ArrayList())
    }

    /** Scoring has begun (a set has points) and the match is not finished. */
    fun isInProgress(): Boolean = !isFinished() && sets.any { it.teamScoreA > 0 || it.teamScoreB > 0 }

    /** The match has a start time. */
    fun isScheduled(): Boolean = startTimestamp != null || !startTime.isNullOrBlank()

    fun isFinished(): Boolean {
        return (this.ended || this.completed)
    }

    /** Returns true if the results of the match are decided. */
    fun isDecided(): Boolean {
        // Example: with 3 configs winsNeeded is 2, so a 2–1 lead in sets is decided. With 2
        // configs, a 1–1 split after both sets is decided as a tie by the last line.
        if (this.relayStyle && this.sets.size < this.setConfigs.size) return false // can't yet be over in relay style
        val aWins = countSetsWon(true)
        val bWins = countSetsWon(false)

        if (aWins > bWins && aWins >= winsNeeded()) return true
        if (bWins > aWins && bWins >= winsNeeded()) return true

        return ((this.setConfigs.size % 2 == 0) && (aWins == bWins) && (this.sets.size >= this.setConfigs.size))
    }

    /** Returns true if team A won the entire match. */
    fun teamAWon(): Boolean? {
        if (this.isFinished()) {
            val winsA = countSetsWon(true)
            val winsB = countSetsWon(false)
            // A tie in sets falls to total points, and an exact points tie returns true, so team A
            // wins every full tie. An unfinished match returns null.
            if (winsA == winsB) { // tie-breaker is total points
                return !(totalPoints(true) < totalPoints(false))
            } else {
                return !(winsA < winsB)
            }
        }
        return null
    }

    fun containsEntry(entry: TeamEntry): Boolean {
        // Compares the entry's teamId with the entry ids of both teams.
        return this.containsPlayerId(entry.teamId)
    }

    /** Indicates whether the match includes the given player ID. */
    fun containsPlayerId(playerId: Int): Boolean {
        return teamA.teamEntryIds.contains(playerId) || teamB.teamEntryIds.contains(playerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    val hasBothTeams: Boolean
        get() = teamAHasPlayers() && teamBHasPlayers()

    fun teamAHasPlayers(): Boolean {
        return this.teamA.teamEntryIds.isNotEmpty()
    }

    fun teamBHasPlayers(): Boolean {
        return this.teamB.teamEntryIds.isNotEmpty()
    }

    /** Returns the number of sets needed to win the match.  */
    fun winsNeeded(): Int {
        // Relay style needs one win; otherwise the match needs a majority of configured sets, so 3
        // gives 2, 5 gives 3 and 4 gives 3.
        return if (this.relayStyle) 1 else (this.setConfigs.size / 2) + 1
    }

    fun countSetsLost(forTeamA: Boolean): Int {
        var count = 0
        // Uses the same relay guard as countSetsWon, so both counts stay 0 until every configured
        // set exists.
        if (this.relayStyle && this.sets.size < this.setConfigs.size) return 0 // can't yet be over in relay style

        for (score in activeSets()) {
            // A set where neither isWinnerA nor isWinnerB is true counts for neither side.
            if (forTeamA && score.isWinnerB() || !forTeamA && score.isWinnerA()) count++
        }
        return count
    }

    fun countSetsWon(forTeamA: Boolean): Int {
        var count = 0
        if (this.relayStyle && this.sets.size < this.setConfigs.size) return 0 // can't yet be over in relay style
        for (score in activeSets()) {
            if (forTeamA && score.isWinnerA() || !forTeamA && score.isWinnerB()) count++
        }
        return count
    }

    /**
     * Sums signed margins over activeSets. Example: sets 21–15 and 18–21 give team A 6 − 3 = 3 and
     * team B −3.
     */
    fun pointDifference(forTeamA: Boolean): Int {
        var count = 0

        for (score in activeSets()) {
            var diff = if (forTeamA) score.teamScoreA - score.teamScoreB
            else score.teamScoreB - score.teamScoreA
            count += diff
        }
        return count
    }

    fun totalPoints(forTeamA: Boolean): Int {
        var count = 0
        for (score in activeSets()) {
            count += if (forTeamA) score.teamScoreA else score.teamScoreB
        }
        return count
    }

    /**
     * This order is the wire format for a match: sets come before setConfigs, and relayStyle and
     * hasSetConfigs come last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.matchId)
        dest.writeParcelable(this.teamA, flags)
        dest.writeParcelable(this.teamB, flags)
        dest.writeIntArray(this.refs.toIntArray())
        dest.writeString(this.scorekeeper)
        dest.writeByte((if (this.completed) 1 else 0).toByte())
        dest.writeByte((if (this.ended) 1 else 0).toByte())
        dest.writeString(this.winnerGoesTo)
        dest.writeString(this.title)
        dest.writeString(this.loserGoesTo)
        dest.writeString(this.customCourtName)
        dest.writeString(this.startTime)
        // -1 marks a null startTimestamp.
        dest.writeLong(if (this.startTimestamp != null) this.startTimestamp!!.time else -1)
        dest.writeParcelableArray(this.sets.toTypedArray<MatchScore?>(), flags)
        dest.writeParcelableArray(
            this.setConfigs.toTypedArray<DivisionSettings?>(),
            flags
        )
        dest.writeByte((if (this.relayStyle) 1 else 0).toByte())
        dest.writeByte((if (this.hasSetConfigs) 1 else 0).toByte())
    }

    /** Returns the sets that are active for the given match type.
     * In relay style matches, once all configured sets are present, the list is trimmed. */
    fun activeSets(): List<MatchScore> {
        // The empty branch is reached only when setConfigs is empty as well, since sets.size is
        // then not below it.
        if (!this.relayStyle) {
            return this.sets
        } else if (this.sets.size < this.setConfigs.size) {
            return this.sets
        } else if (this.sets.isEmpty()) {
            return emptyList()
        } else {
            return this.sets.toList().trimSets()
        }
    }
}

/*
 * Describes one pool-play stage: its settings, its pools and playoff pools, and how many matches
 * are done against the target. Several read-only aliases expose the fields under the "poolPlays"
 * names. The active pools are the playoff pools once any exist, otherwise the regular pools. The
 * parcel writer here and StageCreator must keep the same field order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class Stage(
    val stageNumber: Int,
    var maxGames: Int? = null,
    var teamCount: Int=1,
    var entryCount:Int = 4,
    var completedMatches: Int,
    val totalMatches: Int
): Parcelable {

    /**
     * Nullable ints here and in the constructor are written to the parcel as -1 when null, so a
     * stored -1 comes back as null.
     */
    var cutoff: Int? = null
    var name = "Pool Play"
    var maxMatches: Int? = null
    var tiebreakLimit: Int? = null
    var groups = mutableListOf<Pool>()
    var playoffGroups: List<Pool> = mutableListOf()
    var tieRule: SortType = SortType.WIN_THEN_TIE_DIFF
    var configs:List<DivisionSettings>? = null
    var published = false
    var roundCount = 0
    var hidden = false
    var archived = false

    // The fields under the names of the "poolPlays" map (see TournamentParser).
    val id: Int get() = stageNumber
    val desiredNumPools: Int? get() = maxGames
    val desiredNumCourtsPerPool: Int get() = teamCount
    val defaultMatchCountPerEntry: Int get() = entryCount
    val sourcePoolPlayId: Int? get() = cutoff
    val teamSize: Int? get() = maxMatches
    val desiredNumTeams: Int? get() = tiebreakLimit
    val defaultSortType: SortType get() = tieRule
    /**
     * hidden backs isModifiedMatchPlay, and archived backs both isRelayStyle and isArchived, so
     * those two always report the same value.
     */
    val isModifiedMatchPlay: Boolean get() = hidden
    val isRelayStyle: Boolean get() = archived
    val isArchived: Boolean get() = archived

    fun getActiveGroups(): List<Pool> {
        return if (playoffGroups.isEmpty()) {
            groups
        } else {
            playoffGroups
        }
    }

    fun countEntries(): Int {
        return getActiveGroups().sumOf { it.teamEntryIds.size }
    }

    /**
     * Searches only the regular groups, even when playoff groups are active.
     */
    fun findGroup(teamId: Int): Pool? {
        return groups.find { it.teamEntryIds.contains(teamId) }
    }

    fun getTargetMatches():Int{
        return maxMatches ?: totalMatches
    }

    /**
     * An empty group list counts as not finished.
     */
    fun allGroupsFinished():Boolean{
        if(groups.isEmpty()){ return false }
        return groups.all{ it.allMatchesValid() }
    }

    /** This pool play seeds from an earlier stage's results (it has a source stage, the cutoff). */
    fun requiresSourceResults(): Boolean = hasCutoff()

    fun hasCutoff():Boolean{
        return cutoff != null
    }

    /** During pool play, the active pool at [poolIndex] still has unfinished matches. */
    fun isPoolInProgress(poolIndex: Int, status: TournamentStatus): Boolean =
        status == TournamentStatus.POOL_PLAY && getActiveGroups().getOrNull(poolIndex)?.matches?.any { !it.isFinished() } == true

    fun poolForTeam(teamId: Int): Pool? = findGroup(teamId)

    /**
     * With completedMatches 5, maxMatches null and totalMatches 6, the check is 5 < 6, so matches
     * are left.
     */
    fun hasMatchesLeft():Boolean{
        return completedMatches < getTargetMatches()
    }

    /**
     * entryCount is written after roundCount, not next to the other constructor values, and
     * StageCreator reads it at that same spot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stageNumber)
        parcel.writeInt(maxGames ?: -1)
        parcel.writeInt(teamCount)
        parcel.writeInt(completedMatches)
        parcel.writeInt(totalMatches)
        parcel.writeInt(cutoff ?: -1)
        parcel.writeString(name)
        parcel.writeInt(maxMatches ?: -1)
        parcel.writeInt(tiebreakLimit ?: -1)
        parcel.writeParcelableArray(groups.toTypedArray(), flags)
        parcel.writeParcelableArray(playoffGroups.toTypedArray(), flags)
        parcel.writeInt(tieRule.id)
        parcel.writeParcelableArray(configs?.toTypedArray(), flags)
        parcel.writeByte((if (published) 1 else 0).toByte())
        parcel.writeInt(roundCount)
        parcel.writeInt(entryCount)
        parcel.writeByte((if (hidden) 1 else 0).toByte())
        parcel.writeByte((if (archived) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = StageCreator()
    }
}

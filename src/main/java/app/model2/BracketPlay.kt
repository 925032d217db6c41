package app.model2

import android.os.Parcel
import android.os.Parcelable

/**
 * A bracket of a tournament division, read from a "bracketPlays" map. Its match ids form a tree:
 * the final is "br_0" ("brc_0" in a contenders bracket) and each match before it extends its
 * parent's id with "_1" or "_2". A double-elimination bracket (isActive) has a contenders bracket
 * (isSeeded) whose maxRounds is the winners bracket's id. Several fields are also read under the
 * names of the "bracketPlays" map. Parcels in the order of writeToParcel.
 */
class BracketPlay(
    var id: Int? = null,
    var bracketName: String = "bracket",
    var sourcePoolPlayId: Int? = null,
    teamCount: Int = 2,
    var numTeams: Int = 4,
    seedingList: List<*> = emptyList<Any>(),
    var matches: List<Match> = emptyList(),
    var courtLimit: Int? = null
) : Parcelable {
    /** Players per team entry. */
    var teamSize: Int = teamCount
    /** Team entry ids in seed order; an entry holds the ids of one seed. */
    var seedingList: List<String> = seedingList.map { it.toString() }
    var coedSplit = false
    var isActive = false
    var isSeeded = false
    var maxRounds: Int? = null
    var stage: EliminationRule = EliminationRule.Semis
    var hasBronzeMatch = true
    var roundIndex = 0
    var games: List<DivisionSettings>? = null
    var courtSlot: BracketPlayParameters? = null
    var isPublished = false

    var doubleElim: Boolean
        get() = isActive
        set(value) { isActive = value }

    var doubleElimContender: Boolean
        get() = isSeeded
        set(value) { isSeeded = value }

    /** A contenders (double-elimination losers) bracket: its matches are named with a "C". */
    val isConsolation: Boolean
        get() = doubleElimContender

    var winnersBracketId: Int?
        get() = maxRounds
        set(value) { maxRounds = value }

    var doubleElimUntil: EliminationRule
        get() = stage
        set(value) { stage = value }

    var doubleElimMixUpContenders: Boolean
        get() = hasBronzeMatch
        set(value) { hasBronzeMatch = value }

    var doubleElimStartAsContenders: Int
        get() = roundIndex
        set(value) { roundIndex = value }

    var defaultMatchSetConfigs: List<DivisionSettings>?
        get() = games
        set(value) { games = value }

    var parametersForGeneration: BracketPlayParameters?
        get() = courtSlot
        set(value) { courtSlot = value }

    /** The id of the bracket's final, the match with the shortest id. */
    val centerMatchId: String?
        get() = matches.minByOrNull { it.matchId.split("_").size }?.matchId

    /**
     * A contenders bracket is drawn shifted by a quarter box, so its view is pushed down until no
     * match starts above the screen.
     */
    val keepChildrenInView: Boolean get() = isSeeded

    /** The pool play stage this bracket is seeded from. */
    val sourceId: Int? get() = sourcePoolPlayId

    fun findMatch(matchId: String): Match? = matches.find { it.matchId == matchId }

    /**
     * The 1-based seed of a team: the position of its seeding entry, the one naming exactly its
     * entry ids or else the first holding its first id; 0 when it is not seeded.
     */
    fun seedOf(team: TeamSelection): Int {
        val key = team.teamEntryIds.joinToString(",")
        var index = seedingList.indexOf(key)
        if (index == -1) {
            val first = team.teamEntryIds.firstOrNull()?.toString() ?: return 0
            index = seedingList.indexOfFirst { entry -> entry.split(",").contains(first) }
        }
        return index + 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // -1 stands for a null id.
        parcel.writeInt(id ?: -1)
        parcel.writeString(bracketName)
        parcel.writeInt(sourcePoolPlayId ?: -1)
        parcel.writeInt(teamSize)
        parcel.writeInt(numTeams)
        parcel.writeStringList(seedingList)
        parcel.writeTypedList(matches)
        parcel.writeInt(courtLimit ?: -1)
        parcel.writeByte(if (coedSplit) 1 else 0)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeByte(if (isSeeded) 1 else 0)
        parcel.writeInt(maxRounds ?: -1)
        parcel.writeInt(stage.value)
        parcel.writeByte(if (hasBronzeMatch) 1 else 0)
        parcel.writeInt(roundIndex)
        parcel.writeTypedList(games)
        parcel.writeParcelable(courtSlot, flags)
        parcel.writeByte(if (isPublished) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BracketPlay> {
            override fun createFromParcel(parcel: Parcel): BracketPlay {
                val ofNull = { v: Int -> if (v == -1) null else v }
                return BracketPlay(
                    id = ofNull(parcel.readInt()),
                    bracketName = parcel.readString() ?: "bracket",
                    sourcePoolPlayId = ofNull(parcel.readInt()),
                    teamCount = parcel.readInt(),
                    numTeams = parcel.readInt(),
                    seedingList = parcel.createStringArrayList() ?: emptyList<String>(),
                    matches = parcel.createTypedArrayList(Match.CREATOR) ?: emptyList(),
                    courtLimit = ofNull(parcel.readInt())
                ).apply {
                    coedSplit = parcel.readByte().toInt() != 0
                    isActive = parcel.readByte().toInt() != 0
                    isSeeded = parcel.readByte().toInt() != 0
                    maxRounds = ofNull(parcel.readInt())
                    stage = EliminationRule.fromValue(parcel.readInt()) ?: EliminationRule.Semis
                    hasBronzeMatch = parcel.readByte().toInt() != 0
                    roundIndex = parcel.readInt()
                    games = parcel.createTypedArrayList(DivisionSettings.CREATOR)
                    courtSlot = parcel.readParcelable(BracketPlayParameters::class.java.classLoader)
                    isPublished = parcel.readByte().toInt() != 0
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<BracketPlay>(size)
        }
    }
}

/*
 * Rebuilds a Stage from a parcel in the exact order Stage.writeToParcel uses. It turns -1 back
 * into null for the optional ints and falls back to defaults for a missing name or an unknown tie
 * rule.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class StageCreator : Parcelable.Creator<Stage> {
    override fun createFromParcel(parcel: Parcel): Stage {
        // Only five values go through the constructor, so entryCount keeps its default of 4 until
        // it is read near the end.
        val rtnStage = Stage(
            stageNumber = parcel.readInt(),
            maxGames = parcel.readInt().let{ if(it == -1) null else it },
            teamCount = parcel.readInt(),
            completedMatches = parcel.readInt(),
            totalMatches = parcel.readInt()
        )
        rtnStage.cutoff = parcel.readInt().let{ if(it == -1) null else it }
        rtnStage.name = parcel.readString()?: "Pool Play"
        rtnStage.maxMatches = parcel.readInt().let{ if(it == -1) null else it }
        rtnStage.tiebreakLimit = parcel.readInt().let{ if(it == -1) null else it }
        // The cast does not check element types, and a null array gives an empty list.
        rtnStage.groups = parcel.readParcelableArray(Pool::class.java.classLoader)
            ?.toMutableList() as? MutableList<Pool> ?: mutableListOf()
        rtnStage.playoffGroups =
            parcel.readParcelableArray(Pool::class.java.classLoader)
                ?.toMutableList() as? MutableList<Pool> ?: mutableListOf()
        rtnStage.tieRule = SortType.byId[parcel.readInt()] ?: SortType.WIN_THEN_TIE_DIFF
        // Unlike the group lists, configs has no empty fallback and stays null when no array is
        // read.
        rtnStage.configs = parcel.readParcelableArray(DivisionSettings::class.java.classLoader)?.toList() as? List<DivisionSettings>
        rtnStage.published = parcel.readByte().toInt() != 0
        rtnStage.roundCount = parcel.readInt()
        rtnStage.entryCount = parcel.readInt()
        rtnStage.hidden = parcel.readByte().toInt() != 0
        rtnStage.archived = parcel.readByte().toInt() != 0
        return rtnStage
    }
    override fun newArray(size: Int): Array<Stage?> {
        return arrayOfNulls(size)
    }
}

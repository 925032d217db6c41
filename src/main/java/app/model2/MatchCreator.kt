/*
 * Rebuilds a TeamEntry from a parcel, reading fields in a fixed order that the writing side must
 * match.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class MatchCreator : Parcelable.Creator<TeamEntry> {
    override fun createFromParcel(parcel: Parcel): TeamEntry {
        // Read order defines the TeamEntry layout: captain, players, managers, seedNumber, teamId,
        // teamName, then two flags. A null captain becomes "".
        val rtnEntry = TeamEntry(
            teamCaptain = parcel.readString() ?: "",
            players = parcel.createStringArray()?.toMutableList() ?: mutableListOf(),
            managers = parcel.createStringArray()?.toMutableList() ?: mutableListOf(),
            seedNumber = parcel.readInt(),
            teamId = parcel.readInt(),
            teamName = parcel.readString()
        )
        // Each flag is an int: -1 leaves the property as the constructor set it, 0 means false and
        // any other value means true, so 1 gives isMale = true.
        var nullInt = parcel.readInt()
        if(nullInt != -1){ rtnEntry.isMale = (nullInt != 0) }
        nullInt = parcel.readInt()
        if(nullInt != -1){ rtnEntry.markedPaid = (nullInt != 0) }
        return rtnEntry
    }

    /**
     * Returns an empty array of the requested size for the parcel framework to fill.
     */
    override fun newArray(size: Int): Array<TeamEntry?> {
        return arrayOfNulls(size)
    }
}

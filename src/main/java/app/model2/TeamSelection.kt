/*
 * Holds the ids of the team entries that make up a team, built from a list or from a map's
 * "teamEntryIds" value. It is written to a parcel as an int array that TeamCreator reads back.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.forms.toIntList
import app.util2.ListUtils2

data class TeamSelection(
    val teamEntryIds:List<Int>
) : Parcelable {
    constructor(fields: Map<String,Any?>): this(
        teamEntryIds = toIntList(fields["teamEntryIds"])
    )

    val teamIds: List<Int> get() = teamEntryIds

    override fun toString(): String {
        return "Team(teamEntryIds=${this.teamEntryIds})"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(ListUtils2.toIntArray(teamEntryIds))
    }

    /**
     * Two selections are equal when their id lists match element by element in the same order.
     */
    override fun equals(other: Any?): Boolean{
        if(other is TeamSelection){
            return (this === other) || (
                this.teamEntryIds == other.teamEntryIds
            )
        }
        return false
    }

    companion object {
        @JvmField
        val CREATOR = TeamCreator()
    }


}

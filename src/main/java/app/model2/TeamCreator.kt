/*
 * Rebuilds a TeamSelection from a parcelled int array, using an empty list when the array reads
 * back as null.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class TeamCreator : Parcelable.Creator<TeamSelection> {
    override fun createFromParcel(parcel: Parcel): TeamSelection {
        return TeamSelection(
            parcel.createIntArray()?.toList() ?: emptyList())
    }

    override fun newArray(size: Int): Array<TeamSelection?> {
        return arrayOfNulls(size)
    }
}

/*
 * Holds the settings a bracket was generated with and carries them across an Android Parcel.
 * writeToParcel writes the seven fields in constructor order, booleans as one byte each and the
 * elimination rule as its int value. CREATOR reads them back in that same order, so a field added
 * or moved on one side must change on the other at the same position.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

/** The settings a bracket was generated with ("parametersForGeneration"). */
class BracketPlayParameters(
    val teamSize: Int,
    val numTeams: Int,
    val coedSplit: Boolean,
    val doubleElim: Boolean,
    val doubleElimUntil: EliminationRule,
    val doubleElimMixUpContenders: Boolean,
    val doubleElimStartAsContenders: Int
) : Parcelable {
    val isDoubleElimination: Boolean
        get() = doubleElim

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(teamSize)
        parcel.writeInt(numTeams)
        parcel.writeByte(if (coedSplit) 1 else 0)
        parcel.writeByte(if (doubleElim) 1 else 0)
        parcel.writeInt(doubleElimUntil.value)
        parcel.writeByte(if (doubleElimMixUpContenders) 1 else 0)
        parcel.writeInt(doubleElimStartAsContenders)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BracketPlayParameters> {
            // Reads in writeToParcel's order. A doubleElimUntil int outside 0..2 matches no entry
            // and becomes Semis.
            override fun createFromParcel(parcel: Parcel) = BracketPlayParameters(
                teamSize = parcel.readInt(),
                numTeams = parcel.readInt(),
                coedSplit = parcel.readByte().toInt() != 0,
                doubleElim = parcel.readByte().toInt() != 0,
                doubleElimUntil = EliminationRule.fromValue(parcel.readInt()) ?: EliminationRule.Semis,
                doubleElimMixUpContenders = parcel.readByte().toInt() != 0,
                doubleElimStartAsContenders = parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<BracketPlayParameters>(size)
        }
    }
}

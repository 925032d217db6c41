/*
 * Rebuilds a MatchScore from a parcel by reading a nested DivisionSettings first, then teamScoreA
 * and teamScoreB as ints, strictly in that order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class DivisionConfigCreator : Parcelable.Creator<MatchScore> {
    override fun createFromParcel(parcel: Parcel): MatchScore {
        return MatchScore(
            config = parcel.readParcelable(DivisionSettings::class.java.classLoader)!!
        ).apply {
            teamScoreA = parcel.readInt()
            teamScoreB = parcel.readInt()
        }
    }

    override fun newArray(size: Int): Array<MatchScore?> {
        return arrayOfNulls(size)
    }
}

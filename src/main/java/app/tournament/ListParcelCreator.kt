/*
 * Rebuilds a PlayerGroup by reading a string list first and then a string; a null list becomes
 * empty.
 */
package app.tournament

import android.os.Parcel
import android.os.Parcelable

class ListParcelCreator : Parcelable.Creator<PlayerGroup> {
    override fun createFromParcel(source: Parcel): PlayerGroup {
        val list = source.createStringArrayList()?.let { cd.f_2.k1(it) } ?: emptyList()
        return PlayerGroup(source.readString(), list)
    }

    override fun newArray(size: Int) = arrayOfNulls<PlayerGroup>(size)
}

/*
 * Builds Pool objects from a parcel by handing it to Pool's parcel constructor, and makes empty
 * Pool arrays.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class PoolCreator : Parcelable.Creator<Pool> {
    override fun createFromParcel(parcel: Parcel): Pool {
        return Pool(parcel)
    }

    override fun newArray(size: Int): Array<Pool?> {
        return arrayOfNulls(size)
    }
}

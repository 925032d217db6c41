/*
 * Rebuilds a Place2 from a parcel by reading the three constructor values and then address, city
 * and objectId, in the exact order Place2.writeToParcel writes them.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class PlaceCreator : Parcelable.Creator<Place2> {
    override fun createFromParcel(parcel: Parcel): Place2 {
        return Place2(
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble(),
            label = parcel.readString()
        ).apply {
            // These fields are not constructor parameters, so they are set in apply after
            // construction and are read only after label.
            address = parcel.readString()
            city = parcel.readString()
            objectId = parcel.readString()
        }
    }

    override fun newArray(size: Int): Array<Place2?> {
        return arrayOfNulls(size)
    }
}

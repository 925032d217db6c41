/*
 * Rebuilds a City from a parcel by reading values in exactly the order that City.writeToParcel
 * writes them.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class CityCreator : Parcelable.Creator<City> {
    override fun createFromParcel(parcel: Parcel): City {
        val city = City()
        // A null id becomes an empty string, which matches City's default.
        city.cityId = parcel.readString() ?: ""
        city.latitude = parcel.readValue(Double::class.java.classLoader) as? Double ?: 0.0
        city.longitude = parcel.readValue(Double::class.java.classLoader) as? Double ?: 0.0
        city.name = parcel.readString()
        city.altNames = parcel.readString()
        city.region = parcel.readString()
        city.details = parcel.readString()
        city.gamesPlayedHere = parcel.readInt()
        // Any nonzero byte counts as true, and the writer only emits 1 or 0.
        city.approved = parcel.readByte() != 0.toByte()
        // The time zone is replaced only when a string was read, so a null keeps City's default
        // zone.
        parcel.readString()?.let { tzId ->
            city.timeZoneId = tzId
        }
        city.mayor = parcel.readString()
        city.mayorPlayCount = parcel.readInt()
        city.mayorOrgCount = parcel.readInt()
        return city
    }

    override fun newArray(size: Int): Array<City?> {
        return arrayOfNulls(size)
    }
}

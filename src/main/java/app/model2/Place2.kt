/*
 * Holds a point's coordinates and optional label, plus settable address, city and document id. It
 * converts the point to a map LatLng or a display string. writeToParcel writes all six fields for
 * PlaceCreator to read back in the same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * Parcelable model for holding structured location data.
 */
class Place2(
    val latitude: Double,
    val longitude: Double,
    val label: String?
) : Parcelable {
    var address: String? = null
    var city: String? = null
    /** The designated location's document id, once it has one. */
    var objectId: String? = null

    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    fun getDisplayLabel(): String {
        // A null or blank label falls back to the coordinates at four decimals; for example,
        // 40.71278 and -74.00597 display as (40.7128, -74.0060).
        return label?.takeUnless { it.isBlank() }
            ?: "(${"%.4f".format(latitude)}, ${"%.4f".format(longitude)})"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(label)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(objectId)
    }

    companion object {
        @JvmField
        val CREATOR = PlaceCreator()
    }
}

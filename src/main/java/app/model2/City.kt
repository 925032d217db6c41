/*
 * Holds one city record, filled either from an API document's field map or from a parcel, and
 * written to a parcel that CityCreator reads back. Both sides share one fixed field order, so any
 * field added to or moved in writeToParcel needs the same change in CityCreator.createFromParcel.
 * Fields that are absent from the document keep their defaults.
 */
package app.model2

import api.ApiResponse
import android.os.Parcel
import android.os.Parcelable
import app.forms.toInteger

class City() : Parcelable {
    var cityId = ""
    var timeZoneId = "America/Los_Angeles"
    var latitude = 0.0
    var longitude = 0.0
    var name: String? = null
    var altNames: String? = null
    var region: String? = null
    var details: String? = null
    var gamesPlayedHere = 0
    var approved = false
    var mayor: String? = null
    var mayorPlayCount = 0
    var mayorOrgCount = 0

    /**
     * cityId takes the document's reference path; when the document has no data, every other field
     * keeps its default.
     */
    constructor(doc: ApiResponse) : this() {
        cityId = doc.reference().path

        val data = doc.data
        if (data != null) {
            latitude = data["lat"] as? Double ?: 0.0
            longitude = data["lng"] as? Double ?: 0.0

            name = data["name"] as? String
            altNames = data["altNames"] as? String
            region = data["region"] as? String
            details = data["details"] as? String
            // The count is read as a Long and narrowed to Int; a missing or non-Long value gives
            // 0.
            gamesPlayedHere = (data["numGamesPlayedHere"] as? Long)?.toInt() ?: 0
            approved = data["approved"] as? Boolean ?: false

            (data["tzId"] as? String)?.let { tzId ->
                timeZoneId = tzId
            }

            mayor = data["mayor"] as? String
            mayorPlayCount = data["mayorPlayCount"].toInteger() ?: 0
            mayorOrgCount = data["mayorOrgCount"].toInteger() ?: 0
        }
    }

    /**
     * Returns details with the surrounding whitespace removed, or null when details is null, empty
     * or only whitespace; for example "  Park  " gives "Park" and "   " gives null.
     */
    fun getTrimmedDetails(): String? {
        details?.trim()?.let { trimmed ->
            if (trimmed.isNotEmpty()) {
                return trimmed
            }
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityId)
        // writeValue tags the double with its type, so CityCreator has to read it back with
        // readValue rather than readDouble.
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)

        parcel.writeString(name)
        parcel.writeString(altNames)
        parcel.writeString(region)
        parcel.writeString(details)
        parcel.writeInt(gamesPlayedHere)
        parcel.writeByte(if (approved) 1.toByte() else 0.toByte())
        parcel.writeString(timeZoneId)

        parcel.writeString(mayor)
        parcel.writeInt(mayorPlayCount)
        parcel.writeInt(mayorOrgCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = CityCreator()
    }
}

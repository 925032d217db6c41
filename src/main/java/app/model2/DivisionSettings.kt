/*
 * Holds a division's win amount (default 21) and optional score cap, and exports them as a map or
 * writes them to a parcel that DivisionSettingsCreator reads back in the same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class DivisionSettings : Parcelable {
    var winAmount: Int = 21
    var scoreCap: Int? = null

    fun toMap(): DataDic {
        return mutableMapOf<String, Any?>(
            "winAmount" to winAmount,
        ).apply {
            // A null cap is left out of the map entirely rather than stored as a null entry.
            scoreCap?.let { put("scoreCap", it) }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(winAmount)
        // writeValue can carry a null cap, which the creator reads back with readValue.
        parcel.writeValue(scoreCap)
    }

    companion object {
        @JvmField
        val CREATOR = DivisionSettingsCreator()
    }
}

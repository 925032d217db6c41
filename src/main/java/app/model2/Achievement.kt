/*
 * Builds an achievement record from a database response and carries it between Android components
 * as a Parcelable. The secondary constructor reads the document path, a numeric id and the named
 * fields, and writeToParcel flattens them into a Parcel in a fixed order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import database.ApiResponse

class Achievement() : Parcelable {
    var path = ""
    var id = -1
    var name = ""
    var description = ""
    var fname: String? = null
    var progressCounterName: String? = null
    var progressCounterNames: List<*>? = null
    var nextTierNumber: Int? = null

    constructor(snapshot: ApiResponse?) : this() {
        path = snapshot!!.ref().path
        // A document id that is not numeric, such as "abc", gives null here and leaves id at -1.
        val tempId = snapshot.id.toIntOrNull()
        id = tempId ?: -1
        val data = snapshot.data()
        if (data != null) {
            name = data["name"] as? String ?: ""
            description = data["description"] as? String ?: ""
            fname = data["fname"] as? String
            progressCounterName = data["progressCounterName"] as? String
            progressCounterNames = data["progressCounterNames"] as? MutableList<*>
            // A missing or non-Long tier becomes 0 below. If data itself is null, nextTierNumber
            // stays null and is written to the parcel as -1.
            var nextTier = data["nextTierNumber"] as? Long
            if (nextTier == null) {
                nextTier = 0L
            }
            nextTierNumber = nextTier.toInt()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(fname)
        parcel.writeString(progressCounterName)
        // Each list element is cast to String?, so a non-string element throws ClassCastException
        // while writing.
        parcel.writeStringArray(progressCounterNames?.map { it as String? }?.toTypedArray())
        parcel.writeInt(nextTierNumber ?: -1)
    }

    companion object {
        @JvmField
        val CREATOR = TeamInfoCreator()
    }
}

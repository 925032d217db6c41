// Stands in for a renamed parcelable of the payment sheet's arguments (internal in the served
// library): the analytics tag the sheet's events carry. Only its parcelable form is used.
package analytics

import android.os.Parcel
import android.os.Parcelable

class AnalyticsTag : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticsTag> {
            override fun createFromParcel(source: Parcel) = AnalyticsTag()
            override fun newArray(size: Int) = arrayOfNulls<AnalyticsTag>(size)
        }
    }
}

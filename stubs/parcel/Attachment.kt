// Stands in for the obfuscated play-services field description a safe-parcel field entry carries
// (the app's merged parcel creator reads it through CREATOR). Only its parcelable form is used.
package parcel

import android.os.Parcel
import android.os.Parcelable

class Attachment : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(source: Parcel) = Attachment()
            override fun newArray(size: Int) = arrayOfNulls<Attachment>(size)
        }
    }
}

// Stands in for renamed payment-library pieces under app.notice: a field error (the same as
// app.elements') and a text shown with a contact prompt, parcelled as its one string.
package app.notice

import android.os.Parcel
import android.os.Parcelable

typealias FieldError = app.elements.FieldError

class ContactInfo(@JvmField val text: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactInfo> {
            override fun createFromParcel(parcel: Parcel) = ContactInfo(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<ContactInfo>(size)
        }
    }
}

// Stands in for a renamed parcelable of the payment sheet's arguments (internal in the served
// library): the token the sheet's submit step carries, written inline and read through CREATOR.
package app.security

import android.os.Parcel
import android.os.Parcelable

class SecurityToken : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecurityToken> {
            override fun createFromParcel(source: Parcel) = SecurityToken()
            override fun newArray(size: Int) = arrayOfNulls<SecurityToken>(size)
        }
    }
}

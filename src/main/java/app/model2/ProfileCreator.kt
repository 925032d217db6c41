/*
 * Rebuilds a UserProfile from a Parcel, reading the path, contact and name fields, flags and
 * heardAboutUsVia in sequence. Any null string except heardAboutUsVia becomes empty.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class ProfileCreator internal constructor() : Parcelable.Creator<UserProfile> {
    override fun createFromParcel(parcel: Parcel): UserProfile {
        return UserProfile().apply {
            path = parcel.readString() ?: ""
            email = parcel.readString() ?: ""
            firstName = parcel.readString() ?: ""
            lastName = parcel.readString() ?: ""
            experienceLevel = parcel.readString() ?: ""
            phone = parcel.readString() ?: ""
            flags = parcel.readInt()
            heardAboutUsVia = parcel.readString()
        }
    }

    override fun newArray(size: Int) = arrayOfNulls<UserProfile>(size)
}

/*
 * Holds a user's account details, filled from an API document or by its CREATOR. It is written to
 * a parcel as path, email, first name, last name, experience level, phone, flags and
 * heardAboutUsVia, in that order, and the CREATOR must read them back in the same order.
 */
package app.model2

import api.ApiResponse
import android.os.Parcel
import android.os.Parcelable
import io.ktor.utils.io.internal.p_2

class UserProfile : p_2, Parcelable {
    var path = ""
    var email = ""
    var firstName = ""
    var lastName = ""
    var experienceLevel = ""
    var phone = ""
    var flags = 0
    var heardAboutUsVia: String? = null

    constructor()

    /**
     * Missing or non-string document fields become empty strings, except heardAboutUsVia, which
     * stays null; flags is not read from the document and stays 0.
     */
    constructor(doc: ApiResponse) {
        path = doc.reference().path

        val data = doc.data
        if (data != null) {
            email = data["email"] as? String ?: ""
            firstName = data["nameFirst"] as? String ?: ""
            lastName = data["nameLast"] as? String ?: ""
            experienceLevel = data["expLevel"] as? String ?: ""
            phone = data["phone"] as? String ?: ""
            heardAboutUsVia = data["heardAboutUsVia"] as? String
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
        parcel.writeString(path)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(experienceLevel)
        parcel.writeString(phone)
        parcel.writeInt(flags)
        parcel.writeString(heardAboutUsVia)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = ProfileCreator()
    }
}

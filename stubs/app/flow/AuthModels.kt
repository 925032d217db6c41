// Hands the sign-in flow's parameters on to firebase-ui-auth's served FlowParameters (public
// constructor), and stands in for its user record (served constructor private): provider id,
// email, phone number, name and photo, written in the order the app's merged creator reads them.
package app.flow

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

typealias FlowParameters = com.firebase.ui.auth.data.model.FlowParameters

data class IdpResponse(
    val providerId: String?,
    val email: String?,
    val phoneNumber: String?,
    val name: String?,
    val photoUri: Uri?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(providerId)
        dest.writeString(email)
        dest.writeString(phoneNumber)
        dest.writeString(name)
        dest.writeParcelable(photoUri, flags)
    }
}

// Stands in for two firebase-ui-auth parcelables the app's merged parcel creator rebuilds whose
// served constructors and fields are private (the sign-in picker's custom layout and the
// provider response): the fields that creator sets, written in the order it reads them.
package app.callbacks2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.auth.AuthCredential
import com.firebase.ui.auth.data.model.User

/** The picker's layout ids (main layout, terms view; -1 when unset) and each provider's button id. */
class CallbackState : Parcelable {
    var primaryCode = 0
    var secondaryCode = -1
    var intExtras: MutableMap<String, Int> = HashMap()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(primaryCode)
        dest.writeInt(secondaryCode)
        dest.writeBundle(Bundle().apply { intExtras.forEach { (key, id) -> putInt(key, id) } })
    }
}

/** A provider's response: the user, its tokens, whether the user is new, a failure, a credential to link. */
class CallbackSession(
    val user: User?,
    val token: String?,
    val secret: String?,
    val isNewUser: Boolean,
    val error: CallbackType?,
    val credential: AuthCredential?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(user, flags)
        dest.writeString(token)
        dest.writeString(secret)
        dest.writeInt(if (isNewUser) 1 else 0)
        dest.writeSerializable(error)
        dest.writeParcelable(credential, flags)
    }
}

// Hands the sign-in provider configuration and the flow's failure on to firebase-ui-auth's served
// IdpConfig and FirebaseUiException. IdpConfig's parcel constructor is private, so a config is
// read from a parcel through its creator.
package app.callbacks2

import android.os.Parcel
import android.os.Parcelable

typealias ProviderInfo2 = com.firebase.ui.auth.AuthUI.IdpConfig

typealias CallbackType = com.firebase.ui.auth.FirebaseUiException

fun ProviderInfo2(source: Parcel, creator: Parcelable.Creator<ProviderInfo2> = ProviderInfo2.CREATOR): ProviderInfo2 =
    creator.createFromParcel(source)

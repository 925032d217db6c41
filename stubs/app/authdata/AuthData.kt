// Hands the sign-in flow's data classes on to firebase-ui-auth's served ones: the published
// result, the flow parameters, the failure that asks for an activity to be started and the user.
package app.authdata

typealias FlowResult = app.auth.FlowResult

typealias FlowParameters = com.firebase.ui.auth.data.model.FlowParameters

typealias ActivityRequest = com.firebase.ui.auth.data.model.IntentRequiredException

/** A signed-in user's profile (firebase-ui-auth's User) from its provider, contact and name fields. */
fun UserProfile(providerId: String, email: String?, phoneNumber: String?, name: String?, photoUri: android.net.Uri?): com.firebase.ui.auth.data.model.User =
    com.firebase.ui.auth.data.model.User.Builder(providerId, email).setPhoneNumber(phoneNumber).setName(name).setPhotoUri(photoUri).build()

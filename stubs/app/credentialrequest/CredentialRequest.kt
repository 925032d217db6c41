// Stands in for play-services-auth's CredentialRequest constructor (not public) in the form the
// sign-in start calls it: built through the served CredentialRequest.Builder.
package app.credentialrequest

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig

/**
 * Ignores version and requireUserMediatedSignIn, which the library's own constructor stores; the
 * request holds only what the Builder sets.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun CredentialRequest(
    version: Int,
    passwordLoginSupported: Boolean,
    accountTypes: Array<String>,
    pickerConfig: CredentialPickerConfig?,
    hintPickerConfig: CredentialPickerConfig?,
    idTokenRequested: Boolean,
    serverClientId: String?,
    idTokenNonce: String?,
    requireUserMediatedSignIn: Boolean,
): com.google.android.gms.auth.api.credentials.CredentialRequest {
    val builder = com.google.android.gms.auth.api.credentials.CredentialRequest.Builder()
        .setPasswordLoginSupported(passwordLoginSupported)
        .setAccountTypes(*accountTypes)
        .setIdTokenRequested(idTokenRequested)
    pickerConfig?.let { builder.setCredentialPickerConfig(it) }
    hintPickerConfig?.let { builder.setCredentialHintPickerConfig(it) }
    serverClientId?.let { builder.setServerClientId(it) }
    idTokenNonce?.let { builder.setIdTokenNonce(it) }
    return builder.build()
}

// Stand-in for the renamed Play services Auth entry points: credentialsApi is the served
// Auth.CredentialsApi.
@file:Suppress("DEPRECATION")

package authapi

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.CredentialsApi

object AuthApis {
    @JvmStatic val credentialsApi: CredentialsApi get() = Auth.CredentialsApi
}

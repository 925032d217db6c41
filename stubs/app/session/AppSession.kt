// Stands in for the sign-in response that FirebaseUI's failure handler reads when a credential
// collides: the provider the user signed in with.
package app.session

open class AppSession(private val providerType: String) {
    fun providerId(): String = providerType
}

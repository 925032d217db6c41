package app.dispatch

import android.content.Context
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * The signed-in player's state that screens read. [userDocPath] is the Firestore path of the
 * player's own document: set once the player's document has loaded after sign-in, cleared on
 * sign-out. Callers name it in several ways; every name reads the same value.
 */
object SignInHelpers {
    @JvmStatic
    @get:JvmName("userDocPathValue")
    @set:JvmName("userDocPathValue")
    var userDocPath: String? = null

    @JvmStatic
    fun getUserDocPath(): String? = userDocPath

    val playerPath: String? get() = userDocPath
    val currentPlayerPath: String? get() = userDocPath
    val userPath: String? get() = userDocPath
    val ud: String? get() = userDocPath
    val userId: String? get() = userDocPath
    val currentUserId: String? get() = userDocPath
    val playerId: String? get() = userDocPath
    val documentPath: String? get() = userDocPath

    /**
     * True once the sign-in screen has been launched in this process, so it is not shown again
     * on its own; returning from the e-mail-link sign-in clears it.
     */
    @JvmStatic
    var signInPending: Boolean = false

    /** Whether Google Play services are installed and usable on this device. */
    @JvmStatic
    fun isPlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /** The Play services credentials client that sign-out disables auto sign-in through. */
    @JvmStatic
    fun createGoogleApiClient(context: Context): CredentialsClient = Credentials.getClient(context)
}

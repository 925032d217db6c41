// Stand-ins for the payment SDK's 3-D Secure 2 authentication pieces: the args (logging flag,
// product usage, environment, UI customization, directory server data, transaction id) and their
// supplier, the tracker, a combined provider and the authentication view model.
package threeds

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.internal.Provider
import di.resolve
import transaction.SdkTransactionId

class AuthenticationArgs(
    @JvmField val enableLogging: Boolean,
    @JvmField val productUsage: Set<String>,
    @JvmField val environment: Environment,
    @JvmField val config: Config,
    @JvmField val sdkData: SdkData,
    @JvmField val sdkTransactionId: SdkTransactionId,
) {
    class Environment(private val liveMode: Boolean) {
        fun isLiveMode(): Boolean = liveMode
    }

    class Config(@JvmField val customization: Customization)

    class Customization(@JvmField val uiCustomization: Any?)

    class SdkData(@JvmField val directoryServer: DirectoryServerData)

    /** The directory server's id, its PEM certificate, its PEM root certificates and key id. */
    class DirectoryServerData(
        @JvmField val directoryServerId: String,
        @JvmField val dsCertificateData: String,
        @JvmField val rootCertsData: List<String>,
        @JvmField val keyId: String?,
    )
}

fun interface AuthenticationArgsSupplier {
    fun invoke(): AuthenticationArgs
}

/** Tracks the authentication's progress for analytics. */
interface AuthenticationTracker

class CombinedFactory(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : Provider<Any?> {
    override fun get(): Any? = resolve(first, second, third, fourth)
}

class AuthenticationViewModel(
    @JvmField val args: AuthenticationArgs,
    apiRepository: Any?,
    requestExecutor: Any?,
    requestFactory: Any?,
    deviceData: Any?,
    defaults: Any?,
    tracker: Any?,
    @JvmField val transaction: Any?,
    workContext: Any?,
    savedStateHandle: SavedStateHandle,
    flag: Boolean,
) : ViewModel()

// Stand-ins for the 3-D Secure 2 SDK's transaction pieces: the logging mode, the certificate
// validator, the transaction defaults and the transaction the view model runs.
package transaction

import java.security.cert.X509Certificate

enum class LoggingMode { ENABLED, DISABLED }

class CertificateValidator(
    @JvmField val isLiveMode: Boolean,
    @JvmField val rootCerts: List<X509Certificate>,
    @JvmField val errorReporter: Any?,
)

interface TransactionDefaults

/** A 3-D Secure 2 transaction, its parts set one by one before it is used. */
class Transaction {
    var sdkTransactionId: SdkTransactionId? = null
    var certificateValidator: CertificateValidator? = null
    var keyGenerator: Any? = null
    var ephemeralKeyDelegate: Any? = null
    var paramsDelegate: Any? = null
    var contextDelegate: Any? = null
    var uiCustomization: Any? = null
    var errorReporter: Any? = null
    var loggingMode: LoggingMode? = null
}

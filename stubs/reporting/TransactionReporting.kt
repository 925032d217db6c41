// Stand-ins for the 3-D Secure 2 SDK's error reporting: the tag of a transaction and the reporter
// (the reports go to Stripe's servers).
package reporting

import android.content.Context
import kotlin.coroutines.CoroutineContext
import transaction.LoggingMode
import transaction.SdkTransactionId

class TransactionTag(@JvmField val sdkTransactionId: SdkTransactionId)

class ErrorReporter(
    @JvmField val context: Context,
    @JvmField val tag: TransactionTag,
    @JvmField val workContext: CoroutineContext,
    @JvmField val loggingMode: LoggingMode,
)

// Stands in for the 3ds2 SDK's challenge request (the fields an error message copies from it) and
// its error message (ErrorData in the tree's argument order).
package app.challenge

import com.stripe.android.stripe3ds2.transaction.SdkTransactionId

/** The challenge request whose ids and version an error message refers to. */
open class AnalyticsEvent(
    val serverTransactionId: String,
    val acsTransactionId: String,
    val messageVersion: String,
    val sdkTransactionId: SdkTransactionId,
)

/** A 3-D Secure error message: ids, code, description, detail, message type, version, component. */
data class ErrorMessage(
    val serverTransId: String?,
    val acsTransId: String?,
    val errorCode: String,
    val errorDescription: String,
    val errorDetail: String,
    val errorMessageType: String?,
    val messageVersion: String?,
    val sdkTransId: SdkTransactionId?,
    val errorComponent: Int,
)

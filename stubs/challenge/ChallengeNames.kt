// Stands in for the renamed 3-D Secure 2 challenge-response (CRes) model: the served image and
// select option under their renamed names; the response data, UI types, message extensions,
// protocol errors and parse error as the parser in threeds2.SdkUtils builds and reads them.
package challenge

import transaction.SdkTransactionId

typealias ChallengeImage = com.stripe.android.stripe3ds2.transactions.ChallengeResponseData.Image
typealias ChallengeSelectOption = com.stripe.android.stripe3ds2.transactions.ChallengeResponseData.ChallengeSelectOption

/** 3DS2 protocol error codes the CRes parser reports. */
enum class ProtocolError(val code: Int, val description: String) {
    RequiredDataElementMissing(201, "A message element required as defined in Table A.1 is missing from the message."),
    UnrecognizedCriticalMessageExtensions(202, "Critical message extension not recognised."),
    InvalidDataElementFormat(203, "Data element not in the required format or value is invalid as defined in Table A.1"),
}

/** acsUiType codes of the 3DS2 protocol; only out-of-band and HTML challenges have no submit button. */
enum class UiType(val code: String, val requiresSubmitButton: Boolean) {
    Text("01", true),
    SingleSelect("02", true),
    MultiSelect("03", true),
    OutOfBand("04", false),
    Html("05", false),
}

class MessageExtension(
    val name: String,
    val id: String,
    val critical: Boolean,
    val data: Map<String, String>,
) {
    override fun toString() = "MessageExtension(name=$name, id=$id, critical=$critical, data=$data)"

    companion object {
        /** Names of the extensions this SDK can process: none. */
        val supportedNames: List<String> = emptyList()
    }
}

class ChallengeResponseParseException(
    val description: String,
    val code: Int,
    val detail: String,
) : Exception("$code - $description ($detail)") {
    constructor(error: ProtocolError, detail: String) : this(error.description, error.code, detail)

    companion object {
        fun requiredDataElementMissing(field: String) =
            ChallengeResponseParseException(ProtocolError.RequiredDataElementMissing, field)

        fun invalidDataElementFormat(field: String) =
            ChallengeResponseParseException(ProtocolError.InvalidDataElementFormat, field)
    }
}

data class ChallengeResponseData(
    val serverTransId: String,
    val acsTransId: String,
    val acsHtml: String?,
    val acsHtmlRefresh: String?,
    val uiType: UiType?,
    val isChallengeCompleted: Boolean,
    val challengeInfoHeader: String?,
    val challengeInfoLabel: String?,
    val challengeInfoText: String?,
    val challengeAdditionalInfoText: String?,
    val shouldShowChallengeInfoTextIndicator: Boolean,
    val challengeSelectOptions: List<ChallengeSelectOption>?,
    val expandInfoLabel: String?,
    val expandInfoText: String?,
    val issuerImage: ChallengeImage?,
    val messageExtensions: List<MessageExtension>?,
    val messageVersion: String,
    val oobAppUrl: String?,
    val oobAppLabel: String?,
    val oobContinueLabel: String?,
    val paymentSystemImage: ChallengeImage?,
    val resendInformationLabel: String?,
    val sdkTransId: SdkTransactionId,
    val submitAuthenticationLabel: String?,
    val whitelistingInfoText: String?,
    val whyInfoLabel: String?,
    val whyInfoText: String?,
    val transStatus: String?,
) {
    companion object {
        /** The only keys a final CRes may carry. */
        val finalCresFields: Set<String> = setOf(
            "threeDSServerTransID", "acsCounterAtoS", "acsTransID", "challengeCompletionInd",
            "messageExtension", "messageType", "messageVersion", "sdkTransID", "transStatus",
        )
        val yesNoValues: List<String> = listOf("Y", "N")
    }
}

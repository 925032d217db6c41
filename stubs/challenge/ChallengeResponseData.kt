// Stands in for the 3ds2 SDK's challenge response (CRes) as the tree's own parser builds it: the
// served class keeps its final-CRes field set and yes/no values private, so the parser's own form
// is kept here, with the served image, option, UI type and message-extension types.
package challenge

import com.stripe.android.stripe3ds2.transaction.SdkTransactionId

data class ChallengeResponseData(
    val serverTransId: String,
    val acsTransId: String,
    val acsHtml: String? = null,
    val acsHtmlRefresh: String? = null,
    val uiType: UiType? = null,
    val isChallengeCompleted: Boolean = false,
    val challengeInfoHeader: String? = null,
    val challengeInfoLabel: String? = null,
    val challengeInfoText: String? = null,
    val challengeAdditionalInfoText: String? = null,
    val shouldShowChallengeInfoTextIndicator: Boolean = false,
    val challengeSelectOptions: List<ChallengeSelectOption>? = null,
    val expandInfoLabel: String? = null,
    val expandInfoText: String? = null,
    val issuerImage: ChallengeImage? = null,
    val messageExtensions: List<MessageExtension>? = null,
    val messageVersion: String,
    val oobAppUrl: String? = null,
    val oobAppLabel: String? = null,
    val oobContinueLabel: String? = null,
    val paymentSystemImage: ChallengeImage? = null,
    val resendInformationLabel: String? = null,
    val sdkTransId: SdkTransactionId,
    val submitAuthenticationLabel: String? = null,
    val whitelistingInfoText: String? = null,
    val whyInfoLabel: String? = null,
    val whyInfoText: String? = null,
    val transStatus: String? = null,
) {
    companion object {
        /** The keys a final CRes may carry. */
        val finalCresFields: Set<String> = setOf(
            "threeDSServerTransID", "acsCounterAtoS", "acsTransID", "challengeCompletionInd",
            "messageExtension", "messageType", "messageVersion", "sdkTransID", "transStatus",
        )

        /** The values a yes/no field may hold. */
        val yesNoValues: List<String> = listOf("Y", "N")
    }
}

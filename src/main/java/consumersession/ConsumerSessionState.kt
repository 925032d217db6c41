package consumersession

import model.ConsumerSession
import model.VerificationResult
import model.VerificationType

internal class ConsumerSessionState(val consumerSession: ConsumerSession) {
    val sessionToken: String = consumerSession.token
    val sessionKey: String = consumerSession.key

    /**
     * Checks run in priority order, so a verified SMS wins over any started verification. An empty
     * verifications list gives NeedsVerification.
     */
    val verificationStatus: VerificationStatus = if (
        consumerSession.verifications.any {
            it.type == VerificationType.Sms && it.result == VerificationResult.Verified
        }
    ) {
        // There is already a verified SMS object
        VerificationStatus.Verified
    } else if (
        consumerSession.verifications.any {
            // A started SignUp counts as Verified, not VerificationStarted, and ranks above a
            // started SMS.
            it.type == VerificationType.SignUp && it.result == VerificationResult.Started
        }
    ) {
        // We are in a SignUp verification session.
        VerificationStatus.Verified
    } else if (
        consumerSession.verifications.any {
            it.type == VerificationType.Sms && it.result == VerificationResult.Started
        }
    ) {
        // We've already started sending the authentication code
        VerificationStatus.VerificationStarted
    } else {
        // We haven't done anything
        VerificationStatus.NeedsVerification
    }
}

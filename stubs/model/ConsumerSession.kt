// Stands in for Link's consumer session as its account state reads it: the session token, the
// publishable key and the verification sessions with their type and result.
package model

data class ConsumerSession(
    val token: String,
    val key: String,
    val verifications: List<Verification> = emptyList(),
)

data class Verification(val type: VerificationType, val result: VerificationResult)

enum class VerificationType { Unknown, SignUp, Email, Sms }

enum class VerificationResult { Unknown, Started, Failed, Verified, Canceled, Expired }

// Stands in for Link's account status derived from a consumer session's verifications.
package consumersession

enum class VerificationStatus { Verified, NeedsVerification, VerificationStarted, SignedOut, Error }

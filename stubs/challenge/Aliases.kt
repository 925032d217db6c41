// Hands the 3-D Secure challenge names the code uses on to the served 3ds2 SDK classes
// (challenge image, select option, UI type, challenge result).
package challenge

typealias ChallengeImage = com.stripe.android.stripe3ds2.transactions.ChallengeResponseData.Image
typealias ChallengeSelectOption = com.stripe.android.stripe3ds2.transactions.ChallengeResponseData.ChallengeSelectOption
typealias UiType = com.stripe.android.stripe3ds2.transactions.UiType
typealias ChallengeResult = com.stripe.android.stripe3ds2.transaction.ChallengeResult

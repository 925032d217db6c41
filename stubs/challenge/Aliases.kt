// Hands the 3-D Secure challenge result the code uses on to the served 3ds2 SDK class (the image,
// select option and CRes model are in ChallengeNames.kt).
package challenge

typealias ChallengeResult = com.stripe.android.stripe3ds2.transaction.ChallengeResult

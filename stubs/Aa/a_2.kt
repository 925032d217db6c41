// Stands in for Link's renamed sign-up state (the library's own enum is internal), with its
// values in the library's order.
package Aa

enum class a_2 { InputtingPrimaryField, VerifyingEmail, InputtingRemainingFields }

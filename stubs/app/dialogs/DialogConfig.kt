// Hands the password-reset link settings of the sign-in flow on to Firebase Auth's served
// ActionCodeSettings.
package app.dialogs

typealias DialogConfig = com.google.firebase.auth.ActionCodeSettings

// Hands the phone-code screen's base fragment on to firebase-ui-auth's FragmentBase (progress calls
// and the hosting sign-in activity's flow parameters).
package app.ui

typealias ProgressFragment = com.firebase.ui.auth.ui.FragmentBase

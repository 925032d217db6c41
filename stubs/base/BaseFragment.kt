// Hands the sign-in screens' base fragment on to firebase-ui-auth's FragmentBase (its progress
// calls and the flow parameters of the hosting sign-in activity).
package base

typealias BaseFragment = com.firebase.ui.auth.ui.FragmentBase

// Names firebase-ui-auth's sign-in response builder (served) as the email-link sign-in imports it.
package app.store

typealias BaseFragment3 = com.firebase.ui.auth.IdpResponse.Builder

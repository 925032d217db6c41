// Names firebase-ui-auth's IdpResponse as the email-link sign-in hands it on: the response a
// finished sign-in publishes.
package app.callbacks2

typealias SignInCallback = com.firebase.ui.auth.IdpResponse

// Names the sign-in result (the Firebase Authentication stand-in) as the email-link listener imports it.
package app.auth.results

typealias AuthResult = com.google.firebase.auth.AuthResult

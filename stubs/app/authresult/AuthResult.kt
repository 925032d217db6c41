// Names the sign-in result (the Firebase Authentication stand-in) as the auth listeners import it.
package app.authresult

typealias AuthResult = com.google.firebase.auth.AuthResult

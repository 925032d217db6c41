// Stand-in for the obfuscated Firebase Auth user (firebase-auth is not served): the stand-in
// FirebaseUser, whose b is its own record (a uid, c display name).
package w6

typealias e_2 = com.google.firebase.auth.FirebaseUser

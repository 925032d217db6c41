// Stand-in for Firebase Authentication (firebase-auth, not served): a sign-in failure FirebaseUI checks for.
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    public FirebaseAuthWeakPasswordException(String errorCode, String message) { super(errorCode, message); }
    public String getReason() { return getMessage(); }
}

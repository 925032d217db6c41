// Stand-in for Firebase Authentication (firebase-auth, not served): a sign-in failure FirebaseUI checks for.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) { super(errorCode, message); }
}

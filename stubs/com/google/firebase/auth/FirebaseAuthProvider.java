// Stand-in for Firebase Authentication (firebase-auth, not served): the provider id of Firebase itself.
package com.google.firebase.auth;

public class FirebaseAuthProvider {
    public static final String PROVIDER_ID = "firebase";
}

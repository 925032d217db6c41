// Stand-in for Firebase Authentication (firebase-auth, not served): Google credentials (no e-mail,
// so signing in with them fails here).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) { return new SimpleCredential(PROVIDER_ID, null); }
}

// Stand-in for Firebase Authentication (firebase-auth, not served): a provider FirebaseUI names;
// its credentials sign nobody in here.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    public static AuthCredential getCredential(String token) { return new SimpleCredential(PROVIDER_ID, null); }
}

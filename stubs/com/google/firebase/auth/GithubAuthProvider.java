// Stand-in for Firebase Authentication (firebase-auth, not served): a provider FirebaseUI names;
// its credentials sign nobody in here.
package com.google.firebase.auth;

public class GithubAuthProvider {
    public static final String PROVIDER_ID = "github.com";

    public static AuthCredential getCredential(String token) { return new SimpleCredential(PROVIDER_ID, null); }
}

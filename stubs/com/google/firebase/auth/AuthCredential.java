// Stand-in for Firebase Authentication (firebase-auth, not served): a sign-in credential.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String email;

    AuthCredential(String provider, String email) {
        this.provider = provider;
        this.email = email;
    }

    public String getProvider() { return provider; }
    public String getSignInMethod() { return provider; }
}

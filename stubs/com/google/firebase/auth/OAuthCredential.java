// Stand-in for Firebase Authentication (firebase-auth, not served): an OAuth provider's credential.
package com.google.firebase.auth;

public class OAuthCredential extends AuthCredential {
    private final String accessToken;
    private final String secret;

    OAuthCredential(String provider, String accessToken, String secret) {
        super(provider, null);
        this.accessToken = accessToken;
        this.secret = secret;
    }

    public String getAccessToken() { return accessToken; }
    public String getSecret() { return secret; }
}

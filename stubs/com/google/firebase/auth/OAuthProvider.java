// Stand-in for Firebase Authentication (firebase-auth, not served): an OAuth provider (Apple,
// Microsoft, ...); signing in with it fails here.
package com.google.firebase.auth;

import java.util.List;
import java.util.Map;

public class OAuthProvider extends FederatedAuthProvider {
    private final String providerId;

    private OAuthProvider(String providerId) { this.providerId = providerId; }

    @Override public String getProviderId() { return providerId; }

    public static Builder newBuilder(String providerId) { return new Builder(providerId); }
    public static Builder newBuilder(String providerId, FirebaseAuth auth) { return new Builder(providerId); }
    public static AuthCredential getCredential(String providerId, String idToken, String accessToken) {
        // The id token is dropped, unlike Firebase.
        return new OAuthCredential(providerId, accessToken, null);
    }

    public static class Builder {
        private final String providerId;

        Builder(String providerId) { this.providerId = providerId; }

        /**
         * Custom parameters and scopes are dropped; Firebase sends them to the provider.
         */
        public Builder addCustomParameters(Map<String, String> parameters) { return this; }
        public Builder addCustomParameter(String key, String value) { return this; }
        public Builder setScopes(List<String> scopes) { return this; }
        public OAuthProvider build() { return new OAuthProvider(providerId); }
    }
}

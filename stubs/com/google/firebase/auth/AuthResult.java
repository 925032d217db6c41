// Stand-in for Firebase Authentication (firebase-auth, not served): the result of a sign-in, an
// interface as FirebaseUI calls it.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
    AuthCredential getCredential();
    AdditionalUserInfo getAdditionalUserInfo();

    static AuthResult of(FirebaseUser user, AuthCredential credential) {
        return new AuthResult() {
            public FirebaseUser getUser() { return user; }
            public AuthCredential getCredential() { return credential; }
            public AdditionalUserInfo getAdditionalUserInfo() {
                return new AdditionalUserInfo() {
                    public boolean isNewUser() { return false; }
                    public String getProviderId() { return EmailAuthProvider.PROVIDER_ID; }
                };
            }
        };
    }
}

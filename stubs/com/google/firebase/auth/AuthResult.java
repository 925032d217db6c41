// Stand-in for Firebase Authentication (firebase-auth, not served): the result of a sign-in.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;
    private final AuthCredential credential;

    AuthResult(FirebaseUser user, AuthCredential credential) {
        this.user = user;
        this.credential = credential;
    }

    public FirebaseUser getUser() { return user; }
    public AuthCredential getCredential() { return credential; }
    public AdditionalUserInfo getAdditionalUserInfo() { return new AdditionalUserInfo(); }
}

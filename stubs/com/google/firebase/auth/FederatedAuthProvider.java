// Stand-in for Firebase Authentication (firebase-auth, not served): a provider signed in through a web flow.
package com.google.firebase.auth;

public abstract class FederatedAuthProvider {
    public abstract String getProviderId();
}

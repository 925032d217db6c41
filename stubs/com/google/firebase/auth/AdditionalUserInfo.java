// Stand-in for Firebase Authentication (firebase-auth, not served): extra sign-in details.
package com.google.firebase.auth;

public class AdditionalUserInfo {
    public boolean isNewUser() { return false; }
    public String getProviderId() { return EmailAuthProvider.PROVIDER_ID; }
}

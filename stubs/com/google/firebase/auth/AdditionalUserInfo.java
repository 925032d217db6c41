// Stand-in for Firebase Authentication (firebase-auth, not served): extra sign-in details, an
// interface as FirebaseUI calls it.
package com.google.firebase.auth;

public interface AdditionalUserInfo {
    boolean isNewUser();
    String getProviderId();
}

// Stand-in for Firebase Authentication (firebase-auth, not served): a user's identity at a provider.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();
    String getEmail();
    String getDisplayName();
    Uri getPhotoUrl();
    String getPhoneNumber();
    String getProviderId();
}

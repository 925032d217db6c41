// Stand-in for Firebase Authentication (firebase-auth, not served): a change of name or photo.
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {
    final String displayName;
    final Uri photoUri;

    UserProfileChangeRequest(String displayName, Uri photoUri) {
        this.displayName = displayName;
        this.photoUri = photoUri;
    }

    public String getDisplayName() { return displayName; }
    public Uri getPhotoUri() { return photoUri; }

    public static class Builder {
        private String displayName;
        private Uri photoUri;

        /**
         * A null name or photo leaves the value unchanged in FirebaseUser.updateProfile, where
         * Firebase clears it.
         */
        public Builder setDisplayName(String name) { displayName = name; return this; }
        public Builder setPhotoUri(Uri uri) { photoUri = uri; return this; }
        public UserProfileChangeRequest build() { return new UserProfileChangeRequest(displayName, photoUri); }
    }
}

// Stand-in for Firebase Authentication (firebase-auth, not served): the signed-in user.
package com.google.firebase.auth;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseTask;
import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private final String providerId;
    private String displayName;
    private Uri photoUrl;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String providerId) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.providerId = providerId;
    }

    @Override public String getUid() { return uid; }
    @Override public String getEmail() { return email; }
    @Override public String getDisplayName() { return displayName; }
    @Override public Uri getPhotoUrl() { return photoUrl; }
    @Override public String getPhoneNumber() { return null; }
    @Override public String getProviderId() { return "firebase"; }
    public boolean isAnonymous() { return false; }
    /**
     * Always true here; Firebase reports whether the address was verified.
     */
    public boolean isEmailVerified() { return true; }
    public List<? extends UserInfo> getProviderData() {
        FirebaseUser self = this;
        return Collections.singletonList(new UserInfo() {
            public String getUid() { return uid; }
            public String getEmail() { return email; }
            public String getDisplayName() { return displayName; }
            public Uri getPhotoUrl() { return photoUrl; }
            public String getPhoneNumber() { return null; }
            public String getProviderId() { return providerId; }
        });
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayName != null) displayName = request.displayName;
        if (request.photoUri != null) photoUrl = request.photoUri;
        return FirebaseTask.forResult(null);
    }

    /**
     * Nothing is fetched; Firebase refreshes the profile from the server.
     */
    public Task<Void> reload() { return FirebaseTask.forResult(null); }

    /** Deletes the account: the user is signed out. */
    public Task<Void> delete() {
        if (auth.f == this) auth.signOut();
        return FirebaseTask.forResult(null);
    }

    public Task<AuthResult> startActivityForLinkWithProvider(android.app.Activity activity, FederatedAuthProvider provider) {
        return FirebaseTask.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", provider.getProviderId() + " linking is not available."));
    }

    /**
     * Always succeeds and checks nothing; Firebase can fail, for example when the credential
     * belongs to another account.
     */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) { return FirebaseTask.forResult(AuthResult.of(this, credential)); }

    /** Obfuscated name of the user's own record: a its uid, c its display name. */
    public Record getB() { return new Record(uid, displayName); }

    public static final class Record {
        public final String a;
        public final String c;

        Record(String a, String c) { this.a = a; this.c = c; }
    }
}

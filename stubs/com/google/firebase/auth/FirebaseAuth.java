// Stand-in for Firebase Authentication (firebase-auth, not served): signing in with an e-mail
// makes a user with a uid derived from that e-mail current; signing out clears it. Auth-state
// listeners hear both, on the main thread. No server is reached.
package com.google.firebase.auth;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseTask;
import com.google.firebase.FirebaseApp;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAuth {
    public interface AuthStateListener { void onAuthStateChanged(FirebaseAuth auth); }
    public interface IdTokenListener { void onIdTokenChanged(FirebaseAuth auth); }

    private static FirebaseAuth instance;

    /** The signed-in user or null (obfuscated name of getCurrentUser()). */
    public FirebaseUser f;
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private final List<String> linksSent = new ArrayList<>();

    private FirebaseAuth() {}

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) { return getInstance(); }

    public FirebaseUser getCurrentUser() { return f; }

    /** The uid a user signing in with this e-mail gets: the first 28 hex digits of SHA-256 of the lower-cased address. */
    public static String uidForEmail(String email) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(email.trim().toLowerCase().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.substring(0, 28);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes the user of this e-mail current and tells the listeners. */
    public Task<AuthResult> signInWithEmail(String email) {
        f = new FirebaseUser(this, uidForEmail(email), email, "password");
        notifyListeners();
        return FirebaseTask.forResult(AuthResult.of(f, null));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) { return signInWithEmail(email); }
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) { return signInWithEmail(email); }
    public Task<AuthResult> signInWithEmailLink(String email, String link) { return signInWithEmail(email); }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.email != null) return signInWithEmail(credential.email);
        if (credential instanceof PhoneAuthCredential)
            return FirebaseTask.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "Phone sign-in is not available."));
        return FirebaseTask.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "Only e-mail sign-in is available here."));
    }

    /** Federated providers (Apple, Twitter, ...) are not available here. */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, FederatedAuthProvider provider) {
        return FirebaseTask.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", provider.getProviderId() + " sign-in is not available."));
    }

    /** Any action code is taken as valid. */
    public Task<Void> checkActionCode(String code) { return FirebaseTask.forResult(null); }

    public Task<AuthResult> signInAnonymously() {
        return FirebaseTask.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "Anonymous sign-in is off."));
    }

    public void signOut() {
        f = null;
        notifyListeners();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        FirebaseTask.runOnMain(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) { listeners.remove(listener); }
    public void addIdTokenListener(IdTokenListener listener) {}
    public void removeIdTokenListener(IdTokenListener listener) {}

    private void notifyListeners() {
        for (AuthStateListener l : new ArrayList<>(listeners)) FirebaseTask.runOnMain(() -> l.onAuthStateChanged(this));
    }

    /** A link is taken for a sign-in link when it carries the e-mail sign-in mode. */
    public boolean isSignInWithEmailLink(String link) {
        return link != null && (link.contains("mode=signIn") || link.contains("oobCode="));
    }

    /** Records the address a sign-in link would go to; nothing is sent. */
    public Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        linksSent.add(email);
        return FirebaseTask.forResult(null);
    }

    /** The addresses sendSignInLinkToEmail was called with, oldest first. */
    public List<String> getSignInLinksSent() { return Collections.unmodifiableList(linksSent); }

    public Task<Void> sendPasswordResetEmail(String email) { return FirebaseTask.forResult(null); }
    public Task<Void> sendPasswordResetEmail(String email, ActionCodeSettings settings) { return FirebaseTask.forResult(null); }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        List<String> methods = Collections.singletonList("emailLink");
        return FirebaseTask.<SignInMethodQueryResult>forResult(() -> methods);
    }

    public Task<AuthResult> getPendingAuthResult() { return null; }

    /**
     * Obfuscated name of the store of a sign-in begun in another activity: its current entry, when
     * it was made and its task. Nothing is ever pending here.
     */
    public final PendingStore pendingStore = new PendingStore();

    public static final class PendingStore {
        public final PendingEntry current = new PendingEntry(0L, null);
    }

    public static final class PendingEntry {
        public final long createdAt;
        public final Task<AuthResult> task;

        PendingEntry(long createdAt, Task<AuthResult> task) { this.createdAt = createdAt; this.task = task; }
    }
    public Task<Void> setFirebaseUIVersion(String version) { return FirebaseTask.forResult(null); }
    public void useAppLanguage() {}
    public void setLanguageCode(String code) {}
    public void useEmulator(String host, int port) {}
}

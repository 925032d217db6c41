// Stand-in for Firebase Authentication (firebase-auth, not served): phone verification, which
// fails here (no SMS service).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";

    public static class ForceResendingToken {}

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);
        public abstract void onVerificationFailed(FirebaseException e);
        public void onCodeSent(String verificationId, ForceResendingToken token) {}
        public void onCodeAutoRetrievalTimeOut(String verificationId) {}
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) { return new PhoneAuthCredential(); }

    /** Tells the callbacks at once that no code can be sent. */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        if (options.callbacks != null)
            options.callbacks.onVerificationFailed(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "Phone verification is not available."));
    }
}

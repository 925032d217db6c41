// Stand-in for Firebase Authentication (firebase-auth, not served): what a phone verification asks for.
package com.google.firebase.auth;

import android.app.Activity;
import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    private PhoneAuthOptions(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) { this.callbacks = callbacks; }

    public static Builder newBuilder(FirebaseAuth auth) { return new Builder(); }
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

        /**
         * Only the callbacks are kept; the number, timeout, activity and token are dropped.
         */
        public Builder setPhoneNumber(String phoneNumber) { return this; }
        public Builder setTimeout(Long timeout, TimeUnit unit) { return this; }
        public Builder setActivity(Activity activity) { return this; }
        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) { this.callbacks = callbacks; return this; }
        public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) { return this; }
        public PhoneAuthOptions build() { return new PhoneAuthOptions(callbacks); }
    }
}

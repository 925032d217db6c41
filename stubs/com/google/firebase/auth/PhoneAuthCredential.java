// Stand-in for Firebase Authentication (firebase-auth, not served): a phone verification credential.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    PhoneAuthCredential() { super(PhoneAuthProvider.PROVIDER_ID, null); }

    public String getSmsCode() { return null; }
}

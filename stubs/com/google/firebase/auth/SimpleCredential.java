// Stand-in for Firebase Authentication (firebase-auth, not served): a credential of a provider,
// with the e-mail it signs in (null when it signs in none here).
package com.google.firebase.auth;

final class SimpleCredential extends AuthCredential {
    SimpleCredential(String provider, String email) { super(provider, email); }
}

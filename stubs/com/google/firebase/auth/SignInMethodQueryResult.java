// Stand-in for Firebase Authentication (firebase-auth, not served): the sign-in methods of an e-mail.
package com.google.firebase.auth;

import java.util.List;

public class SignInMethodQueryResult {
    private final List<String> methods;

    SignInMethodQueryResult(List<String> methods) { this.methods = methods; }

    public List<String> getSignInMethods() { return methods; }
}

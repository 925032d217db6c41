// Stand-in for Firebase Authentication (firebase-auth, not served): e-mail credentials.
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";
    public static final String EMAIL_PASSWORD_SIGN_IN_METHOD = "password";
    public static final String EMAIL_LINK_SIGN_IN_METHOD = "emailLink";

    /**
     * Both drop the password or link, which Firebase keeps.
     */
    public static AuthCredential getCredential(String email, String password) { return new SimpleCredential(PROVIDER_ID, email); }
    public static AuthCredential getCredentialWithLink(String email, String link) { return new SimpleCredential(PROVIDER_ID, email); }
}

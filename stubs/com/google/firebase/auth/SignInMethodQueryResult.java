// Stand-in for Firebase Authentication (firebase-auth, not served): the sign-in methods of an e-mail.
// An interface, as FirebaseUI calls it; FirebaseAuth.fetchSignInMethodsForEmail answers with a list.
package com.google.firebase.auth;

import java.util.List;

public interface SignInMethodQueryResult {
    List<String> getSignInMethods();
}

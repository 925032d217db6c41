// Stand-in for Firebase Authentication's Kotlin extension (firebase-auth-ktx, not served).
package com.google.firebase.auth

import com.google.firebase.Firebase

val Firebase.auth: FirebaseAuth get() = FirebaseAuth.getInstance()

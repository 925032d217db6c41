// Stand-in for Cloud Functions' Kotlin extension (firebase-functions-ktx, not served).
package com.google.firebase.functions

import com.google.firebase.Firebase

val Firebase.functions: FirebaseFunctions get() = FirebaseFunctions.getInstance()

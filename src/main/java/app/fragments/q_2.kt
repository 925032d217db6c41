package app.fragments

/** The obfuscated name under which some callers use Firestore's Timestamp. */
typealias q_2 = com.google.firebase.Timestamp

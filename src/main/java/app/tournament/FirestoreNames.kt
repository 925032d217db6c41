package app.tournament

import com.google.firebase.firestore.FieldValue

// Names the chat and list code of this package uses for Firestore types.
typealias DocumentRef = com.google.firebase.firestore.DocumentReference
typealias CollectionRef = com.google.firebase.firestore.CollectionReference

/** The server-time placeholder written into a new message. */
object ServerTimestamps {
    fun getValue(): Any = FieldValue.serverTimestamp()
}

package app.tournament

import com.google.firebase.firestore.FieldValue

// Names the chat and list code of this package uses for Firestore types.
typealias DocumentRef = com.google.firebase.firestore.DocumentReference
typealias CollectionRef = com.google.firebase.firestore.CollectionReference
typealias ApiResponse = com.google.firebase.firestore.DocumentSnapshot

fun getFirestore() = app.firebase.FirestoreProvider.getFirestore()
fun getFirebaseAuth() = app.forms.getFirebaseAuth()

/** The server-time placeholder written into a new message. */
object ServerTimestamps {
    fun getValue(): Any = FieldValue.serverTimestamp()
}

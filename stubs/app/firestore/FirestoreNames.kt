// Stand-in: renamed names of Cloud Firestore classes (firebase-firestore, not served), handed on to the in-memory Firestore.
package app.firestore

import com.google.firebase.firestore.FieldValue

typealias DocumentRef = com.google.firebase.firestore.DocumentReference
typealias DocumentReference = com.google.firebase.firestore.DocumentReference
typealias ApiResponse = com.google.firebase.firestore.DocumentSnapshot
typealias ApiResponseList = com.google.firebase.firestore.QuerySnapshot
typealias FieldRef = com.google.firebase.firestore.FieldPath
typealias QueryRef = com.google.firebase.firestore.Query
typealias SetOptions = com.google.firebase.firestore.SetOptions
typealias FirestoreException = com.google.firebase.firestore.FirebaseFirestoreException
typealias SnapshotListener = com.google.firebase.firestore.EventListener<Any?>

/** The field values that delete a field or stand for the server's time. */
object ServerTimestamps {
    @JvmField val DELETE: FieldValue = FieldValue.delete()

    @JvmStatic fun getValue(): FieldValue = FieldValue.serverTimestamp()
}

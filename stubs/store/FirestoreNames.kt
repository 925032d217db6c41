// Stand-in: renamed names of Cloud Firestore classes (firebase-firestore, not served), handed on to the in-memory Firestore.
package store

import com.google.firebase.firestore.FieldValue

typealias DocumentRef = com.google.firebase.firestore.DocumentReference
typealias ListenerRegistration = com.google.firebase.firestore.ListenerRegistration

/** The field value that deletes a field. */
object FieldSentinels {
    @JvmField val CLEARED: FieldValue = FieldValue.delete()
}

// Stand-in: renamed names of Cloud Firestore classes (firebase-firestore, not served), handed on to the in-memory Firestore.
package writes

typealias DocumentBatch = com.google.firebase.firestore.WriteBatch

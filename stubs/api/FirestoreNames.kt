// Stand-in: renamed names of Cloud Firestore classes (firebase-firestore, not served), handed on to the in-memory Firestore.
package api

typealias ApiResponse = com.google.firebase.firestore.DocumentSnapshot
typealias DocRef = com.google.firebase.firestore.DocumentReference

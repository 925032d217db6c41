// Stand-in: renamed names of Cloud Firestore classes (firebase-firestore, not served), handed on to the in-memory Firestore.
package app.data

typealias DocumentRef = com.google.firebase.firestore.DocumentReference
typealias PathReference = com.google.firebase.firestore.DocumentReference

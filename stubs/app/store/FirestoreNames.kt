// Stand-in: renamed names of Cloud Firestore classes (firebase-firestore, not served), handed on to the in-memory Firestore.
package app.store

typealias ApiResponse = com.google.firebase.firestore.DocumentSnapshot
typealias DocumentResult = com.google.firebase.firestore.DocumentSnapshot
typealias QueryResult = com.google.firebase.firestore.QuerySnapshot

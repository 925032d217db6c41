// Stand-in: renamed names of Cloud Firestore classes (firebase-firestore, not served), handed on to the in-memory Firestore.
package app.documents

typealias ApiResponse = com.google.firebase.firestore.DocumentSnapshot
typealias QueryResult = com.google.firebase.firestore.QuerySnapshot
typealias DocumentRef = com.google.firebase.firestore.DocumentReference

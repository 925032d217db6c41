// Stand-in: renamed name of Cloud Firestore's array-union field value (firebase-firestore, not
// served), handed on to the in-memory Firestore.
package docs

typealias ArrayUnionValue = com.google.firebase.firestore.ArrayUnionValue

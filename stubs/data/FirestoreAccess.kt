// Stand-in: renamed name of the app's Firestore entry point (Cloud Firestore is not served).
package data

typealias FirestoreAccess = app.firebase.FirestoreProvider

// Stand-in for the obfuscated name of the app's Firestore entry point (Cloud Firestore is not
// served): the same object as app.firebase.FirestoreProvider.
package I9

typealias FirestoreProvider = app.firebase.FirestoreProvider

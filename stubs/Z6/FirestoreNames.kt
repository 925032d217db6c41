// Stand-in: obfuscated names of Cloud Firestore classes (firebase-firestore, not served), handed
// on to the in-memory Firestore.
package Z6

typealias h_2 = com.google.firebase.firestore.DocumentSnapshot
typealias g_2 = com.google.firebase.firestore.DocumentReference
typealias B_2 = com.google.firebase.firestore.QuerySnapshot
typealias ApiResponseList = com.google.firebase.firestore.QuerySnapshot
typealias f_2 = com.google.firebase.firestore.ListenerRegistration
typealias s = com.google.firebase.firestore.FirebaseFirestoreException
typealias r_2 = com.google.firebase.firestore.FirebaseFirestoreException.Code
typealias D_2 = com.google.firebase.firestore.SetOptions
typealias k_2 = com.google.firebase.firestore.FieldPath
typealias m_2 = com.google.firebase.firestore.ArrayUnionValue

/** Snapshot listener under its obfuscated method name a(value, error). */
interface i_2<T> : com.google.firebase.firestore.EventListener<T> {
    fun a(value: T?, error: s?)

    override fun onEvent(value: T?, error: s?) = a(value, error)
}

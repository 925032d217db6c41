// Stand-in for Cloud Firestore's Kotlin extensions (firebase-firestore-ktx, not served).
package com.google.firebase.firestore

import com.google.firebase.Firebase

val Firebase.firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

enum class MetadataChanges { EXCLUDE, INCLUDE }

enum class Source { DEFAULT, SERVER, CACHE }

open class FirebaseFirestoreException(message: String, @JvmField val a: Code) : Exception(message) {
    constructor(message: String, code: Code, cause: Throwable?) : this(message, code) { cause?.let { initCause(it) } }

    val code: Code get() = a

    /**
     * Unlike the library's Code, these constants carry no numeric value, so there is no value() or
     * fromValue(int) here.
     */
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE,
        UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED
    }
}

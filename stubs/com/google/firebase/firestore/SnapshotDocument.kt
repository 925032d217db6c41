// Stand-in for Cloud Firestore (not served): the document a snapshot holds, in the minified form
// the app reads it (e its field values; f gives the value at a field path's segments).
package com.google.firebase.firestore

class SnapshotDocument(data: Map<String, Any?>) {
    @JvmField val e = Fields(data)

    class Fields(private val data: Map<String, Any?>) {
        fun f(path: List<String>): Any? = Values.getPath(data, path)
    }
}

// Stands in for Cloud Firestore's user data reader (firebase-firestore is not served): an update's
// field and value pairs parsed into its data, its field mask and its field transforms (none here).
package com.google.firebase.firestore

class UserDataReader {
    class ParsedUpdate(@JvmField val data: Map<String, Any?>, @JvmField val mask: Set<String>, @JvmField val transforms: List<Any?>)

    fun parseUpdate(fieldsAndValues: List<Any?>): ParsedUpdate {
        val data = LinkedHashMap<String, Any?>()
        for (i in fieldsAndValues.indices step 2) data[fieldsAndValues[i].toString()] = fieldsAndValues[i + 1]
        return ParsedUpdate(data, data.keys, emptyList())
    }
}

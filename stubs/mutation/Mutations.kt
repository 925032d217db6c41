// Stands in for Cloud Firestore's mutation model (firebase-firestore is not served): a write's
// precondition (update time, or whether the document must exist) and a patch of some fields.
package mutation

import model.DocKey

data class WriteCondition(val updateTime: Any?, val exists: Boolean?)

data class PatchWrite(val key: DocKey, val data: Any?, val mask: Any?, val precondition: WriteCondition, val transforms: Any?)

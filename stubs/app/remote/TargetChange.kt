// Stands in for Firestore's remote target change (firebase-firestore, not served): the documents a
// watched target gained, changed and lost, and its new resume token.
package app.remote

import app.model.DocumentKey
import com.google.protobuf.ByteString

class TargetChange(
    @JvmField val resumeToken: ByteString,
    @JvmField val addedDocuments: Set<DocumentKey>,
    @JvmField val modifiedDocuments: Set<DocumentKey>,
    @JvmField val removedDocuments: Set<DocumentKey>,
)

// Stands in for Firestore's local document model (firebase-firestore, not served): a document
// key, a snapshot version and a document as the local store keeps it.
package app.model

import app.fragments.Timestamp

/** A document's key: the segments of its path. */
class DocumentKey(@JvmField val path: List<String>) {
    override fun equals(other: Any?): Boolean = other is DocumentKey && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = path.joinToString("/")
}

/** The version of a snapshot: the time it was read on the server. */
class DocumentVersion(@JvmField val timestamp: Timestamp) {
    fun compareWith(other: DocumentVersion): Int = timestamp.compareTo(other.timestamp)

    override fun equals(other: Any?): Boolean = other is DocumentVersion && compareWith(other) == 0

    override fun hashCode(): Int = timestamp.hashCode()

    override fun toString(): String = "SnapshotVersion(seconds=${timestamp.seconds}, nanos=${timestamp.nanoseconds})"

    companion object {
        @JvmField
        val NONE = DocumentVersion(Timestamp(0, 0L))
    }
}

enum class DocumentType { INVALID, FOUND_DOCUMENT, NO_DOCUMENT, UNKNOWN_DOCUMENT }

enum class DocumentState { HAS_LOCAL_MUTATIONS, HAS_COMMITTED_MUTATIONS, SYNCED }

/** A document, a deleted document or an unknown one, with its versions and local state. */
class MaybeDocument(
    @JvmField val key: DocumentKey,
    @JvmField val documentType: DocumentType,
    @JvmField val version: DocumentVersion,
    @JvmField val readTime: DocumentVersion,
    @JvmField val documentState: DocumentState,
) {
    fun isFoundDocument(): Boolean = documentType == DocumentType.FOUND_DOCUMENT

    fun hasLocalMutations(): Boolean = documentState == DocumentState.HAS_LOCAL_MUTATIONS
}

// Stands in for Firestore's SQLite local store (firebase-firestore, not served): the persistence
// with its database and reference delegate, the target cache, the remote document cache, the
// local documents view and the target data the store keeps in memory. The caches are the
// persistence's own and are left to it; the remote-event logic is the app's own
// (app.sync.DispatchContinuation).
package app.local

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteProgram
import android.util.SparseArray
import app.model.DocumentKey
import app.model.DocumentVersion
import app.model.MaybeDocument
import app.remote.TargetChange
import com.google.protobuf.ByteString

interface ReferenceDelegate {
    fun getCurrentSequenceNumber(): Long

    fun markReferenced(key: DocumentKey)
}

class LocalPersistence(@JvmField val db: SQLiteDatabase, @JvmField val referenceDelegate: ReferenceDelegate) {
    fun getReferenceDelegate(): ReferenceDelegate = referenceDelegate

    companion object {
        /** Binds [args] to [program] by position, each by its type. */
        @JvmStatic
        fun bind(program: SQLiteProgram, args: Array<Any?>) {
            for (i in args.indices) {
                when (val arg = args[i]) {
                    null -> program.bindNull(i + 1)
                    is String -> program.bindString(i + 1, arg)
                    is Int -> program.bindLong(i + 1, arg.toLong())
                    is Long -> program.bindLong(i + 1, arg)
                    is Double -> program.bindDouble(i + 1, arg)
                    is ByteArray -> program.bindBlob(i + 1, arg)
                    else -> throw IllegalArgumentException("Unknown argument $arg of type ${arg.javaClass}")
                }
            }
        }
    }
}

/** A watched query's state: its target, id, sequence number, purpose, versions and resume token. */
class TargetData(
    @JvmField val target: Any?,
    @JvmField val targetId: Int,
    @JvmField val sequenceNumber: Long,
    @JvmField val purpose: Any?,
    @JvmField val snapshotVersion: DocumentVersion,
    @JvmField val lastLimboFreeSnapshotVersion: DocumentVersion,
    @JvmField val resumeToken: ByteString,
    @JvmField val expectedCount: Int?,
) {
    fun withSequenceNumber(sequenceNumber: Long): TargetData =
        TargetData(target, targetId, sequenceNumber, purpose, snapshotVersion, lastLimboFreeSnapshotVersion, resumeToken, expectedCount)

    fun withResumeToken(resumeToken: ByteString, snapshotVersion: DocumentVersion): TargetData =
        TargetData(target, targetId, sequenceNumber, purpose, snapshotVersion, lastLimboFreeSnapshotVersion, resumeToken, null)
}

abstract class TargetCache(@JvmField val persistence: LocalPersistence) {
    @JvmField
    var lastRemoteSnapshotVersion: DocumentVersion = DocumentVersion.NONE

    fun getLastRemoteSnapshotVersion(): DocumentVersion = lastRemoteSnapshotVersion

    abstract fun updateTargetData(targetData: TargetData)

    abstract fun writeMetadata()
}

interface RemoteDocuments {
    fun getAll(keys: Iterable<DocumentKey>): Map<DocumentKey, MaybeDocument>

    fun add(document: MaybeDocument, readTime: DocumentVersion)

    fun removeAll(keys: Collection<DocumentKey>)
}

interface LocalDocuments {
    fun computeViews(docs: Map<DocumentKey, MaybeDocument>, existenceChangedKeys: Set<DocumentKey>): Any?
}

class SqlDelightStore(
    @JvmField val persistence: LocalPersistence,
    @JvmField val targetCache: TargetCache,
    @JvmField val remoteDocuments: RemoteDocuments,
    @JvmField val localDocuments: LocalDocuments,
) {
    @JvmField
    val targetDataById = SparseArray<TargetData>()

    companion object {
        /** Five minutes: an older resume token is persisted even without changes. */
        private const val RESUME_TOKEN_MAX_AGE_SECONDS = 5 * 60L

        /** Whether new target data must be written to disk rather than kept in memory only. */
        @JvmStatic
        fun shouldPersistTargetData(oldTargetData: TargetData, newTargetData: TargetData, change: TargetChange): Boolean {
            if (oldTargetData.resumeToken.isEmpty) return true
            val timeDelta = newTargetData.snapshotVersion.timestamp.seconds - oldTargetData.snapshotVersion.timestamp.seconds
            if (timeDelta >= RESUME_TOKEN_MAX_AGE_SECONDS) return true
            return change.addedDocuments.size + change.modifiedDocuments.size + change.removedDocuments.size > 0
        }
    }
}

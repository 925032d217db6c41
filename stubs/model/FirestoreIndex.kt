// Stands in for Cloud Firestore's local-store internals (firebase-firestore is not served) that the
// tree's SQLite index query code names: document keys and resource paths with their encoded form,
// field paths, field indexes with their segments and offsets, snapshot versions, stored
// documents and the string join helper.
package model

/** A slash-free resource path of segments. */
class PathSegments(val segments: List<String>) : Comparable<PathSegments> {
    fun canonical(): String = segments.joinToString("/")

    override fun compareTo(other: PathSegments): Int {
        for (i in 0 until minOf(segments.size, other.segments.size)) {
            val c = segments[i].compareTo(other.segments[i])
            if (c != 0) return c
        }
        return segments.size.compareTo(other.segments.size)
    }

    override fun equals(other: Any?) = other is PathSegments && other.segments == segments
    override fun hashCode() = segments.hashCode()
    override fun toString() = canonical()

    companion object {
        private const val ESCAPE = '\u0001'
        private const val SEPARATOR = '\u0001'
        private const val ENCODED_NUL = '\u0010'
        private const val ENCODED_ESCAPE = '\u0011'

        /**
         * Decodes the index's path form: each segment ends with escape + separator; escape + 0x10
         * stands for a NUL and escape + 0x11 for the escape character itself.
         */
        fun fromEncoded(encoded: String): PathSegments {
            val segments = ArrayList<String>()
            val current = StringBuilder()
            var i = 0
            while (i < encoded.length) {
                val c = encoded[i]
                if (c == ESCAPE && i + 1 < encoded.length) {
                    when (encoded[i + 1]) {
                        SEPARATOR -> { segments.add(current.toString()); current.setLength(0) }
                        ENCODED_NUL -> current.append('\u0000')
                        ENCODED_ESCAPE -> current.append(ESCAPE)
                        else -> throw IllegalArgumentException("Invalid encoded resource path: \"$encoded\"")
                    }
                    i += 2
                } else {
                    current.append(c)
                    i++
                }
            }
            return PathSegments(segments)
        }
    }
}

/** A document's key: its full path. */
data class DocKey(val path: PathSegments) : Comparable<DocKey> {
    override fun compareTo(other: DocKey): Int = path.compareTo(other.path)
}

/** A dotted path to a field of a document. */
class DocumentFieldPath(val segments: List<String>) {
    fun isEmpty(): Boolean = segments.isEmpty()

    fun canonical(): String = segments.joinToString(".")

    override fun equals(other: Any?) = other is DocumentFieldPath && other.segments == segments
    override fun hashCode() = segments.hashCode()
    override fun toString() = canonical()

    companion object {
        /** The path of a document's key. */
        val KEY = DocumentFieldPath(listOf("__name__"))
    }
}

/** A snapshot version: seconds and nanoseconds. */
data class Version(val seconds: Long, val nanos: Int) : Comparable<Version> {
    override fun compareTo(other: Version): Int =
        compareValuesBy(this, other, { it.seconds }, { it.nanos })

    companion object {
        val NONE = Version(0, 0)
    }
}

/** Where an index's backfill stands: its read time, the last document and batch id. */
data class IndexOffset(val readTime: Version, val documentKey: DocKey?, val largestBatchId: Int)

/** One segment of a field index: the field and its kind (0 contains, 1 ascending, 2 descending). */
data class IndexSegment(val field: DocumentFieldPath, val kind: Int) {
    companion object {
        const val CONTAINS = 0
        const val ASCENDING = 1
        const val DESCENDING = 2
    }
}

/** A field index of a collection group: its segments. */
data class IndexDefinition(val indexId: Int, val collectionGroup: String, val segments: List<IndexSegment>) {
    val id: Int get() = indexId

    /** The array-contains segment, if any. */
    fun arraySegment(): IndexSegment? = segments.firstOrNull { it.kind == IndexSegment.CONTAINS }

    /** The ascending and descending segments in order. */
    fun directionalSegments(): List<IndexSegment> = segments.filter { it.kind != IndexSegment.CONTAINS }
}

/** A document kept in the local store: key, version, state and pending local writes. */
open class StoredDocument(
    val key: DocKey,
    val version: Version,
    /** 0 invalid, 1 found, 2 no document, 3 unknown. */
    val state: Int,
    private val localMutations: Boolean = false,
) {
    fun hasLocalMutations(): Boolean = localMutations
}

/** Builds a string from parts, with more appended later. */
object StringJoin {
    fun of(vararg parts: Any?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }
}

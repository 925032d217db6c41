// Stands in for Cloud Firestore's core query model (firebase-firestore is not served) as the
// tree's SQLite index query code reads it: field filters with their operators (in Firestore's
// order), filter groups, orderings, bound positions, targets and queries. Bounds are not narrowed
// by the filters: a target's bounds on an index segment are open (no value, inclusive).
package query

import android.util.Pair
import model.DocumentFieldPath
import model.IndexSegment
import model.StoredDocument
import proto.FieldValue

enum class Operator {
    LESS_THAN, LESS_THAN_OR_EQUAL, EQUAL, NOT_EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL,
    ARRAY_CONTAINS, ARRAY_CONTAINS_ANY, IN, NOT_IN,
}

/** A filter, made of field conditions. */
interface FilterGroup {
    fun flatten(): List<FieldCondition>
}

/** One condition: a field, an operator and the value compared with. */
class FieldCondition(val field: DocumentFieldPath, val op: Operator, val value: FieldValue) : FilterGroup {
    override fun flatten(): List<FieldCondition> = listOf(this)

    override fun toString() = "${field.canonical()} $op $value"
}

/** An ordering: a field and its direction (1 ascending, 2 descending). */
class OrderSpec(val direction: Int, val field: DocumentFieldPath)

/** A cursor bound: the values in ordering order and whether they are included. */
class BoundPosition(val values: List<FieldValue>, val inclusive: Boolean) {
    override fun toString() = "Bound(inclusive=$inclusive, values=$values)"
}

/** What a query asks of the local store: its collection, filters, orderings, limit and bounds. */
class Target(
    val path: String,
    val filters: List<FilterGroup> = emptyList(),
    val orderBy: List<OrderSpec> = emptyList(),
    /** -1 for no limit. */
    val limit: Long = -1L,
    val startAt: BoundPosition? = null,
    val endAt: BoundPosition? = null,
) {
    fun hasLimit(): Boolean = limit != -1L

    fun filtersFor(field: DocumentFieldPath): List<FieldCondition> =
        filters.flatMap { it.flatten() }.filter { it.field == field }

    /** The lower bound on a segment: open here (no value, inclusive). */
    fun ascendingBound(segment: IndexSegment, bound: BoundPosition?): Pair<FieldValue, Boolean> =
        Pair.create(FieldValue(null), true)

    /** The upper bound on a segment: open here (no value, inclusive). */
    fun descendingBound(segment: IndexSegment, bound: BoundPosition?): Pair<FieldValue, Boolean> =
        Pair.create(FieldValue(null), true)

    override fun toString() = "Target(path=$path, filters=$filters, limit=$limit)"
}

/** A query of a collection: its documents ordered by key, up to [limit] (-1 none) from the start (limitType 0) or end (1). */
class TargetQuery(val path: String, val limit: Long = -1L, val limitType: Int = 0) {
    fun comparator(): Comparator<StoredDocument> = compareBy { it.key }

    /** A document matches when it lies directly in the query's collection. */
    fun matches(document: StoredDocument): Boolean =
        document.key.path.segments.dropLast(1).joinToString("/") == path

    fun matchesAll(): Boolean = false

    fun toTarget(): Target = Target(path, limit = limit)

    fun withLimit(limit: Long): TargetQuery = TargetQuery(path, limit, limitType)
}

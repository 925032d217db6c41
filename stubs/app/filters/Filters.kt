// Stand-in for Firestore's internal query filters (core Filter, FieldFilter, CompositeFilter): a
// field filter compares one field with a value, a composite joins filters with AND or OR.
package app.filters

abstract class Filter

enum class FieldOperator { EQUAL, IN }

open class FieldFilter(private val field: String, val operator: FieldOperator, open val value: Any?) : Filter() {
    fun getField(): String = field

    companion object {
        @JvmStatic
        fun create(field: String, operator: FieldOperator, value: Any?): FieldFilter = FieldFilter(field, operator, value)
    }
}

/** The array value an IN filter compares with. */
class ArrayValue(val valuesList: List<Any?>)

class InValue(val arrayValue: ArrayValue)

/** A field equal to any element of an array (IN). */
class EqualityFieldFilter(field: String, override val value: InValue) : FieldFilter(field, FieldOperator.IN, value)

class CompositeFilter(val operator: Operator, val filters: List<Filter>) : Filter() {
    enum class Operator { AND, OR }

    val isAnd: Boolean get() = operator == Operator.AND
}

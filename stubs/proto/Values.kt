// Stands in for Cloud Firestore's protobuf value (firebase-firestore is not served) as the index
// query code reads it: a value, an array value's elements; and the precondition check of its
// gRPC layer (guava's served checkState).
package proto

import com.google.common.base.Preconditions

/** A field value; [value] null for none. */
class FieldValue(@JvmField val value: Any?) {
    /** The elements when this is an array value (none otherwise). */
    fun arrayValue(): ArrayValue = ArrayValue((value as? List<*>)?.map { it as? FieldValue ?: FieldValue(it) } ?: emptyList())

    override fun toString() = value.toString()

    class ArrayValue(private val values: List<FieldValue>) {
        fun valuesList(): List<FieldValue> = values
    }
}

object Checks {
    @JvmStatic fun state(message: String, condition: Boolean) = Preconditions.checkState(condition, message)
}

package app.forms

/**
 * A Firestore number as Int: a Long is narrowed (high bits dropped), an Int is kept; any other
 * value, including null, Double and String, gives null.
 */
fun Any?.toInteger(): Int? = when (this) {
    is Long -> toInt()
    is Int -> this
    else -> null
}

/**
 * A Firestore list of numbers as Ints, each narrowed like [toInteger]; an element that is not a
 * Number throws ClassCastException. A value that is not a list gives an empty list.
 */
@JvmName("toIntListOf")
fun Any?.toIntList(): List<Int> = (this as? List<*>)?.map { (it as Number).toLong().toInt() } ?: listOf()

fun toIntList(value: Any?): List<Int> = value.toIntList()

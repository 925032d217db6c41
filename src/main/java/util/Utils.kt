package util

import app.forms.toInteger

object Utils {
    /** A Firestore number as Int (see toInteger): Long or Int, else null. */
    @JvmStatic
    fun parseNumber(value: Any?): Int? = value.toInteger()

    @JvmStatic
    fun <T> singleItemList(item: T): List<T> = listOf(item)
}

// Stands in for a compiled enum switch: whether a value is the n-th constant of its enum, from 1.
package app.enums

object EnumOrdinals {
    @JvmStatic
    fun matches(value: Enum<*>, position: Int): Boolean = value.ordinal + 1 == position
}

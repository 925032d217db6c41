// Stands in for a renamed card brand under app.brands: the digit groups its numbers are shown in.
package app.brands

class Brand(@JvmField val groups: IntArray = intArrayOf(4, 4, 4, 4, 3)) {
    fun spec(): IntArray = groups
}

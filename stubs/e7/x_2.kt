// Stands in for the obfuscated local-store persistence SequenceTracker writes target rows through:
// b runs an SQL statement with its bound arguments. A plain stand-in: no database is kept here, so
// the statement changes nothing.
package e7

open class x_2 {
    fun b(sql: String, args: Array<Any?>) {}
}

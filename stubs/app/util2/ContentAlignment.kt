// Stands in for the Kotlin standard library's empty map under app.util2: the address form's initial
// values when there is no address.
package app.util2

object ContentAlignment {
    @JvmField val EMPTY: Map<Any?, String?> = emptyMap()
}

// Stands in for a renamed factory of the payment libraries whose value is made on request.
package providers

fun interface LazyValueSource {
    fun create(): Any?
}

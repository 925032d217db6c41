// Stands in for a renamed Compose graphics layer scope: a sets its alpha.
package r0

fun interface M_2 {
    fun a(alpha: Float)
}

// Stands in for Ktor's renamed block that makes a new attribute set (for the installed plugins).
package wc

object d_2 {
    @JvmField val a: () -> Any = { Nc.k_2() }
}

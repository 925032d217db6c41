// Stands in for a renamed library request owner and its response: the owner records a response
// (g) and hands it to its listener (i) when one is set.
package x0

class D_2

abstract class c_2 {
    @JvmField var i: Any? = null
    abstract fun g(response: D_2)
}

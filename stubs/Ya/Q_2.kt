// Stand-in for an obfuscated payment-sheet view model whose a is its state (b that state's
// configuration).
package Ya

open class Q_2(@JvmField val a: State) {
    class State(@JvmField val b: n_2?)
}

// Stand-in for the obfuscated Compose runtime ComposerImpl. The served Composer is sealed, so this
// cannot hand on to it; it only declares the short-named members the code calls
// (x = skipping, L = skipToGroupEnd, S/R = start a replaceable group, p = end a group or node,
// T/r = start/end a restart group, V/e0/l = node start/use/create, G/b0 = remembered value,
// f/h/g/c/e = changed, k = consume a local, m = current local map, O = inserting,
// P = compound key hash, N/q/w = defaults).
package Y

import androidx.compose.runtime.CompositionLocal

abstract class p_2 {
    abstract val O: Boolean
    abstract val P: Int

    abstract fun x(): Boolean
    abstract fun L()
    abstract fun w(): Boolean
    abstract fun N()
    abstract fun q()
    abstract fun S(key: Int)
    abstract fun R(key: Int)
    abstract fun T(key: Int): p_2
    abstract fun r(): RestartScope?
    abstract fun p(isNode: Boolean)
    abstract fun V()
    abstract fun e0()
    abstract fun l(factory: () -> Any?)
    abstract fun G(): Any?
    abstract fun b0(value: Any?)
    abstract fun f(value: Any?): Boolean
    abstract fun h(value: Any?): Boolean
    abstract fun g(value: Boolean): Boolean
    abstract fun c(value: Float): Boolean
    abstract fun e(value: Long): Boolean
    abstract fun k(local: CompositionLocal<*>): Any?
    abstract fun m(): o0_2
}

/** What endRestartGroup gives back; d is the block that restarts the group. */
class RestartScope {
    @JvmField var d: Function2<Any?, Int, Unit>? = null
}

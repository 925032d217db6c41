// Stand-in for obfuscated Material button defaults (a the instance): a(...) gives the colors of a
// button for its renderer stand-in, which draws nothing, so it gives none.
package R

object Q_2 {
    val a: Q_2 get() = this

    @JvmStatic fun a(vararg args: Any?): Any? = null
}

// Stand-in for an obfuscated base class merged into this package: the 3-D Secure SDK logger
// (u = error with a throwable, x = the initial-challenge-request info line), with the static
// composables a, c, d, f, h and i as renderer stand-ins that draw nothing.
package android.support.v4.media.session

abstract class a_2 {
    abstract fun u(message: String, throwable: Throwable?)

    abstract fun x()

    companion object {
        @JvmStatic fun a(vararg args: Any?) {}
        @JvmStatic fun c(vararg args: Any?) {}
        @JvmStatic fun d(vararg args: Any?) {}
        @JvmStatic fun f(vararg args: Any?) {}
        @JvmStatic fun h(vararg args: Any?) {}
        @JvmStatic fun i(vararg args: Any?) {}
    }
}

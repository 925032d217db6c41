// Stand-in for an obfuscated base class merged into this package: the 3-D Secure SDK logger
// (u = error with a throwable, x = the initial-challenge-request info line).
package android.support.v4.media.session

abstract class a_2 {
    abstract fun u(message: String, throwable: Throwable?)

    abstract fun x()
}

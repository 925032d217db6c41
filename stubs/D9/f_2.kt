// Stand-in for an obfuscated library exception type that the code tests for (is) before a
// rejection haptic; nothing of its own.
package D9

open class f_2(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

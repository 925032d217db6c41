// Stand-in for an obfuscated clock helper: j is the current wall-clock time in milliseconds.
package A

object o_2 {
    @JvmStatic fun j(): Long = System.currentTimeMillis()
}

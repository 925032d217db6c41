// Stand-in for an obfuscated clock and message helper: j is the current wall-clock time in
// milliseconds; n and s join message parts.
package A

object o_2 {
    @JvmStatic fun j(): Long = System.currentTimeMillis()

    /** prefix, first, middle, second joined: n("index: ", 5, 3, ", size: ") is "index: 5, size: 3". */
    @JvmStatic fun n(prefix: String, first: Int, second: Int, middle: String): String = prefix + first + middle + second

    /** A builder holding prefix, first, middle, second and suffix, for the caller to go on appending. */
    @JvmStatic
    fun s(prefix: String, first: Int, middle: String, second: Int, suffix: String): StringBuilder =
        StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix)
}

// Stands in for the obfuscated multi-kind runnable SequenceTracker posts after its 90-minute delay
// for a token. A plain stand-in: the work the runnable stops is not rebuilt, so it does nothing.
package E6

class l(val kind: Int, val owner: Any?, val token: Any?) : Runnable {
    override fun run() {}
}

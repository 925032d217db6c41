// Stand-in for the obfuscated helper of the privacy-sandbox measurement API that fails the calls
// this platform level does not offer.
package app.compat

object BracketPlay {
    fun unsupportedDeletion(): Unit = throw UnsupportedOperationException("deleteRegistrations is not supported")

    fun unsupportedWebSource(): Unit = throw UnsupportedOperationException("registerWebSource is not supported")

    fun unsupportedWebTrigger(): Unit = throw UnsupportedOperationException("registerWebTrigger is not supported")
}

// Stands in for the 3DS SDK's obfuscated starter: a plain stand-in whose start only marks it
// started.
package threeds.starter

class ThreeDsStarter {
    var started: Boolean = false
        private set

    fun start() {
        started = true
    }
}

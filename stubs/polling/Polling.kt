// Stands in for the payment sheet's polling screen pieces: the polling status, the state holding
// it, and the controller told when polling failed (it records that it was).
package polling

enum class PollingStatus { Active, Success, Failed, Canceled }

class PollingState(@JvmField val status: PollingStatus)

open class PollingController {
    var failed = false
        private set

    open fun onFailed() {
        failed = true
    }
}

package app.callback

/**
 * Hands a loaded result on to the callback that waits for it; kind tells the call sites apart
 * (3: the team names of a team-entry lookup).
 */
class ResultCallback(private val callback: (Any?) -> Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        callback(result)
    }
}

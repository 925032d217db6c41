package app.callback

/**
 * Hands a loaded result on to the callback that waits for it; kind tells the call sites apart
 * (3: the team names of a team-entry lookup).
 */
class ResultCallback(private val callback: (Any?) -> Any?, private val kind: Int) : (Any?) -> Unit {
    /** A callback of the two team names: the lookup's list gives the first and second name. */
    constructor(names: (String?, String?) -> Unit, kind: Int) :
        this({ result: Any? -> (result as List<*>).let { names(it.getOrNull(0) as String?, it.getOrNull(1) as String?) } }, kind)

    override fun invoke(result: Any?) {
        callback(result)
    }
}

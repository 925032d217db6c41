// Stand-in for a renamed sequence helper: ancestors is the chain from start, each next element
// given by next of the previous, ending at the first null.
package app.sequences

object ViewParents {
    @JvmStatic
    fun ancestors(start: Any?, next: (Any?) -> Any?): Sequence<Any?> = generateSequence(start) { next(it) }
}

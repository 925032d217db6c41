// Stands in for renamed kotlinx.coroutines pieces: the scope a coroutine is launched in, and the
// call of a channel's undelivered-element handler (it runs the handler on the element; a failure
// of the handler is added to the given failure, or wrapped in a new one, and returned; null when
// all went well and no failure was given).
package scopes

typealias LaunchScope = kotlinx.coroutines.CoroutineScope

fun startCoroutine(onUndelivered: (Any?) -> Unit, element: Any?, failure: Throwable?): Throwable? {
    try {
        onUndelivered(element)
    } catch (e: Throwable) {
        if (failure != null && failure.cause !== e) {
            failure.addSuppressed(e)
            return failure
        }
        return RuntimeException("Exception in undelivered element handler for $element", e)
    }
    return failure
}

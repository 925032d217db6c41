/*
 * Calls a() on callback when run, and does nothing if callback is null.
 */
package app.badge

class InvokeCallbackLambda(
    val callback: Y0.A_2?
) {
    suspend fun run() {
        callback?.a()
    }
}

// Stand-in for a renamed cancellable operation (cancel stops it).
package jobs

fun interface Cancellable {
    fun cancel()
}

// Stands in for a renamed channel's handler of elements left undelivered when it closes; by
// default nothing is done with them.
package handlers

object UndeliveredHandler {
    @JvmField var onUndelivered: (Any?, Throwable?) -> Unit = { _, _ -> }
}

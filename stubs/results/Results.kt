// Stands in for the financial-connections and payment results the tree's lambdas read: a failed
// async content with its error, a composable content slot, a value holder, the result state a
// list shows, the batch of collected results with pending requests by key and the entry key, and
// the repository that confirms a verification on the backend (a server side: not rebuilt here).
package results

/** Async content that failed with [error]. */
class FailedContent(val error: Throwable)

/** A content slot of a screen; rendering is not part of this stand-in. */
open class ComposeContent

/** Holds one result. */
open class ResultHolder(val result: Any?)

/** The state of a result list. */
open class ResultState(val items: List<Any?> = emptyList())

/** The pending request ids by key. */
open class PendingRequests {
    val pending: MutableMap<String, MutableList<Any?>> = HashMap()
}

/** The results collected so far, in delivery order. */
open class ResultBatch {
    val items: MutableList<Any?> = ArrayList()
}

/** Confirms a verification session on the backend. */
interface ResultRepository {
    suspend fun confirm(sessionId: String, consumerSessionClientSecret: String): Any?
}

/** Something that owns an activity result registry. */
typealias ResultRegistryOwner = androidx.activity.result.ActivityResultRegistryOwner

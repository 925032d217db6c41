// Stands in for Compose's renamed bring-into-view request queue: the pending requests, in order;
// a request whose caller is cancelled or done is removed.
package app.relocation

/** A pending request to bring bounds into view. */
class RelocationRequest

class RelocationQueue {
    @JvmField val requests: MutableList<RelocationRequest> = ArrayList()

    fun remove(request: RelocationRequest) {
        requests.remove(request)
    }
}

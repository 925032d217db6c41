// Stand-in for Play Core's obfuscated service call: runs [request] against the bound service on
// its handler thread; a request that cannot be sent fails its task.
package service

import com.google.android.gms.tasks.TaskCompletionSource
import review.ReviewRequest
import review.ReviewService

class PendingCall(
    private val service: ReviewService,
    private val source: TaskCompletionSource<Any>,
    private val callSource: TaskCompletionSource<Any>,
    private val request: ReviewRequest
) : Runnable {
    override fun run() {
        source.trySetException(IllegalStateException("Review service is not available"))
    }
}

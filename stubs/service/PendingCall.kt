// Stand-in for Play Core's obfuscated service call: runs [request] against the bound service on
// its handler thread. Without a Play Store the answer is a no-op review info (no review screen
// to show), as Play Core's test review manager gives.
package service

import app.review.ReviewInfo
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
        source.trySetResult(ReviewInfo(null, true))
    }
}

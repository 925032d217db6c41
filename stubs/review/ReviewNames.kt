// Stand-in for Play Core's in-app review client internals (obfuscated, not served): the client
// for a package, its logger and the service binding. No Play Store is here: the bound service
// stand-in answers as Play Core's test review manager does, with a no-op review info (nothing to
// show), so the review flow completes at once.
package review

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import logging.Logger

class ReviewClient(context: Context) {
    val packageName: String = context.packageName
    val service: ReviewService? = ReviewService(Handler(Looper.getMainLooper()))

    companion object {
        @JvmField val logger = Logger("ReviewService")
    }
}

/** The bound review service: requests run on its handler thread. */
class ReviewService(private val handler: Handler) {
    fun handler(): Handler = handler
}

/** A failed review request, carrying its status. */
class ReviewFailure(status: Status) : ApiException(status)

/** A request for review info, answered through [result]. */
class ReviewRequest(val client: ReviewClient, val result: TaskCompletionSource<Any>, val source: TaskCompletionSource<Any>)

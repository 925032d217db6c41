// Stands in for Play in-app review internals: the review info a review request answers (the
// confirmation intent and whether the review was already shown) and the receiver that completes
// the review flow's task when the review screen reports back.
package app.review

import android.app.PendingIntent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.gms.tasks.TaskCompletionSource

class ReviewInfo(val intent: PendingIntent?, val alreadyShown: Boolean)

typealias ReviewResult = ReviewInfo

class ReviewResultReceiver(handler: Handler, private val source: TaskCompletionSource<Void?>) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        source.trySetResult(null)
    }
}

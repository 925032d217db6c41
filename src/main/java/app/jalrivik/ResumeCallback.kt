/*
 * Resumes a suspended coroutine with a task result, cast to a nullable Bitmap when kind is 0 and
 * to a list for any other kind.
 */
package app.jalrivik

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeCallback(private val continuation: Continuation<Any?>, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(taskResult:Any?) {

        when(kind) {
            0 -> {
                continuation.resume(taskResult as Bitmap?)
            }
            else -> {
                // A null or non-list result here makes the cast throw instead of resuming.
                continuation.resume(taskResult as List<*>)
            }
        }

    }
}

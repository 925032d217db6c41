/*
 * Routes a finished callable-function task. On success onSuccess gets a map; on failure the
 * request is either posted again through RetryRequestRunnable or onFailure gets an error text. The
 * first call starts at attempt 0 and each retry passes attempt + 1, so the number of retries has a
 * limit.
 */
package app.jalrivik

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult

/**
 * Handles a callable function result, retrying on intermittent failures.
 */
internal class RetryingTaskContinuation(
    private val attempt: Int,
    private val errorMessage: String?,
    private val path: String,
    private val requestData: LinkedHashMap<String, Any?>,
    private val onFailure: (Any?) -> Any?,
    private val onSuccess: (Any?) -> Any?
) : Continuation<HttpsCallableResult, Unit> {

    override fun then(task: Task<HttpsCallableResult>) {
        val e = task.exception
        // A task can fail without an exception, for example when it is cancelled, so both
        // conditions are checked.
        if (e != null || !task.isSuccessful) {
            // The generic text exists only when the caller passed errorMessage. Otherwise
            // onFailure gets null unless the function sends details.
            var errorDetails = if (errorMessage != null) {
                "$errorMessage\n\n" +
                "Please check your connection and make sure you have " +
                "the latest app update https://app.example\n\n" +
                "Email support@app.example for assistance."
            } else {
                null
            }
            if (e is FirebaseFunctionsException) {
                val code = e.code
                val details = e.localizedMessage
                if (code == FirebaseFunctionsException.Code.FAILED_PRECONDITION
                        && details != null) {
                    // Use the details from the cloud function.
                    errorDetails = details
                } else if (code == FirebaseFunctionsException.Code.UNKNOWN
                        || code == FirebaseFunctionsException.Code.UNAVAILABLE) {
                    // Retry any connectivity issue
                    val retryCount = attempt + 1
                    // Trace: attempt 0 fails with UNAVAILABLE, so retryCount is 1 and the request
                    // is sent again after 2 s. Attempt 1 gives 2 and retries again. Attempt 2
                    // gives 3, fails the test and falls through to onFailure. That makes at most
                    // three calls in all.
                    if (retryCount < 3) {
                        Handler(Looper.getMainLooper()).postDelayed(RetryRequestRunnable(
                            retryCount, path, errorMessage, requestData, onSuccess, onFailure
                        ), 2000L)
                        return
                    }
                }
            }
            // Reached for exceptions that are not FirebaseFunctionsException, for other codes, and
            // once the retries are used up.
            onFailure(errorDetails)
        } else {
            val result = task.result?.data
            // A non-map result, null data included, becomes an empty map, so on success onSuccess
            // always receives a Map.
            onSuccess(if (result is Map<*, *>) result else emptyMap<Any?, Any?>())
        }
    }
}

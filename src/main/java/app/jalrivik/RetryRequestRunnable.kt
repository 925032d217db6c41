/*
 * Sends the same callable request again, with the same name and data, and attaches a new
 * RetryingTaskContinuation that carries this attempt number so it can decide whether one more
 * retry is allowed.
 */
package app.jalrivik

import com.google.firebase.functions.FirebaseFunctions

/**
 * Retry request handler.
 */
internal class RetryRequestRunnable(
    private val attempt: Int,
    private val path: String,
    private val errorMessage: String?,
    private val requestData: LinkedHashMap<String, Any?>,
    private val onSuccess: (Any?) -> Any?,
    private val onFailure: (Any?) -> Any?
) : Runnable {

    override fun run() {
        // The continuation takes onFailure before onSuccess, the reverse of this class's order.
        FirebaseFunctions.getInstance()
                .getHttpsCallable(path)
                .call(requestData)
                .continueWith(RetryingTaskContinuation(
                        attempt, errorMessage, path, requestData, onFailure, onSuccess
                ))
    }
}

package app.jalrivik

import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import com.google.firebase.functions.FirebaseFunctions

/**
 * Call requests.
 */
object RequestSender {

    /**
     * Call request with an added playerPath param.
     *
     * @param pathname The callable function name.
     * @param reqData The request data (required params only).
     * @param includePlayerPath key for the current user's document path or null to not add.
     * @param errorMessage optional prefix for the error message.
     */
    fun sendRequest(
            pathname: String,
            reqData: Map<String, Any?>,
            includePlayerPath: String? = "playerPath",
            errorMessage: String? = null,
            onSuccess: (Any?) -> Any?,
            onFailure: (Any?) -> Any?
    ) {
        // Insertion-ordered, so the player path key, when added, comes first.
        val requestData = LinkedHashMap<String, Any?>()
        if (includePlayerPath != null) {
            // Needs both a signed-in user and a known user document path.
            val userRef = if (getFirebaseAuth().currentUser != null
                    && SignInHelpers.userDocPath != null) {
                FirestoreProvider.getFirestore().document(SignInHelpers.userDocPath!!)
            } else {
                null
            }
            if (userRef == null) {
                // Called synchronously, and no request is sent.
                onFailure("Unable to verify account.")
                return
            }
            requestData[includePlayerPath] = userRef.path
        }
        // Added after the player path, so a reqData entry with the same key overwrites it.
        requestData.putAll(reqData)
        // The first attempt is 0. RetryingTaskContinuation allows two retries after this.
        FirebaseFunctions.getInstance()
                .getHttpsCallable(pathname)
                .call(requestData)
                .continueWith(RetryingTaskContinuation(
                        0, errorMessage, pathname, requestData, onFailure, onSuccess
                ))
    }

    /** sendRequest with the listener names the tournament screens pass. */
    fun callFunction(
            pathname: String,
            reqData: Map<String, Any?>,
            includePlayerPath: String? = "playerPath",
            errorMessage: String? = null,
            successListener: (Any?) -> Any?,
            failureListener: (Any?) -> Any?
    ) = sendRequest(pathname, reqData, includePlayerPath, errorMessage, successListener, failureListener)

    /** sendRequest with the playerPath param, in the listener/failureListener form. */
    fun callFunction(
            pathname: String,
            reqData: Map<String, Any?>,
            listener: (Any?) -> Any?,
            failureListener: (Any?) -> Any?
    ) = sendRequest(pathname, reqData, onSuccess = listener, onFailure = failureListener)
}

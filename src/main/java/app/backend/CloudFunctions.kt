package app.backend

import com.google.firebase.functions.FirebaseFunctions

/** Calls the app's callable cloud functions and reports the outcome to plain callbacks. */
object CloudFunctions {
    /**
     * Calls function [name] with [data]: [onSuccess] receives the returned data, [onFailure] the
     * error's message.
     */
    fun call(name: String, data: Map<String, Any?>, onSuccess: (Any?) -> Any?, onFailure: (Any?) -> Any?) {
        FirebaseFunctions.getInstance().getHttpsCallable(name).call(data)
            .addOnSuccessListener { onSuccess(it.data) }
            .addOnFailureListener { onFailure(it.message) }
    }
}

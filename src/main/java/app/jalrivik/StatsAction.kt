package app.jalrivik

/** Sends a callable request (with the playerPath param) under the organization page's argument names. */
object StatsAction {
    fun callFunction(name: String, data: Map<String, Any?>, success: (Any?) -> Any?, error: (Any?) -> Any?) =
        RequestSender.sendRequest(name, data, onSuccess = success, onFailure = error)
}

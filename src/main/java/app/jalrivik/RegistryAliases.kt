package app.jalrivik

/** The listeners of change kinds: ObserverRegistry. */
typealias EventRegistry = ObserverRegistry

/** Removes and returns the last item of the list. */
fun <T> removeLastItem(list: ArrayList<T>): T = list.removeLast()

/**
 * Sends a callable request with the signed-in player's path under "playerPath"; see
 * RequestSender.sendRequest.
 */
fun sendRequest(
    pathname: String,
    reqData: Map<String, Any?>,
    errorMsg: String? = null,
    onSuccess: (Any?) -> Unit,
    onError: (Any?) -> Unit
) = RequestSender.sendRequest(pathname, reqData, "playerPath", errorMsg, onSuccess, onError)

/** The signed-in player's session state: SignInHelpers. */
typealias PlayerSession = app.dispatch.SignInHelpers

// Stand-ins for a verification request: its params (identifier and code) and the handler that sends
// it through the API repository (the request goes to Stripe's servers).
package requests

import kotlin.coroutines.CoroutineContext

class RequestParams(@JvmField val identifier: String?, @JvmField val code: String?)

class RequestHandler(
    @JvmField val apiRepository: Any?,
    @JvmField val factory: Any?,
    @JvmField val params: RequestParams,
    @JvmField val workContext: CoroutineContext,
)

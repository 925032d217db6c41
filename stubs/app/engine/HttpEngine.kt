// Stand-in for Ktor's client engine internals: the engine runs a request in its own context, the
// call's coroutine name and the context element that carries the call context.
package app.engine

import app.requests.RequestData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

val CALL_COROUTINE = CoroutineName("call-context")

interface HttpEngine : CoroutineScope {
    suspend fun execute(requestData: RequestData): Any?
}

class CallContextElement(val callContext: CoroutineContext) : AbstractCoroutineContextElement(CallContextElement) {
    companion object Key : CoroutineContext.Key<CallContextElement>
}

// Stands in for a renamed coroutine scope as threeds2.SdkUtils calls it: context() is its context.
package scope

import kotlin.coroutines.CoroutineContext

interface TaskScope {
    fun context(): CoroutineContext
}

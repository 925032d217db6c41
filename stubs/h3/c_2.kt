// Stand-in for the renamed coroutine exception handler that a searcher launches its searches with:
// it keeps the searcher (a) and the last failure (b).
package h3

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class c_2(@JvmField val a: Any?) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    @Volatile @JvmField var b: Throwable? = null

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        b = exception
    }
}

// Stands in for the renamed kotlinx.coroutines flow operator distinctUntilChanged.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object FlowOps {
    @JvmStatic
    fun <T> distinct(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}

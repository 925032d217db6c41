// Stands in for the renamed kotlinx.coroutines flow operators: distinctUntilChanged, drop and flowOf.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged as distinct
import kotlinx.coroutines.flow.drop as dropFirst

object CoroutineFlowKt {
    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.distinct()

    @JvmStatic
    fun <T> drop(flow: Flow<T>, count: Int): Flow<T> = flow.dropFirst(count)

    @JvmStatic
    fun <T> flowOf(value: T): Flow<T> = kotlinx.coroutines.flow.flowOf(value)
}

// Stands in for the renamed kotlinx.coroutines flow operator drop.
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop

/** The flow without its first count values. */
fun <T> dropFirst(flow: Flow<T>, count: Int): Flow<T> = flow.drop(count)

// Stands in for the payment sheet's renamed state-flow helper: a read-only flow mapped from another.
package util

import flows.derivedStateFlow
import kotlinx.coroutines.flow.StateFlow

object BundleUtils {
    /** A StateFlow whose value is always [transform] of [source]'s current value. */
    @JvmStatic
    fun <T, R> mapState(transform: (T) -> R, source: StateFlow<T>): StateFlow<R> = derivedStateFlow({ transform(source.value) }, source)
}

// Stands in for the closeable a view model clears its retained lifecycle with.
package closeables

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

class ClearingCloseable(@JvmField val lifecycle: RetainedLifecycleImpl, @JvmField val kind: Int) : AutoCloseable {
    override fun close() = lifecycle.dispatchOnCleared()
}

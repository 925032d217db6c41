// Stand-in for a renamed HTTP client engine base: dispatcher is the engine's lazily made dispatcher.
package engines

import kotlinx.coroutines.CoroutineDispatcher

abstract class EngineBase : http.NetworkEngine {
    abstract val dispatcher: Lazy<CoroutineDispatcher>
}

// Stands in for the holder of the dispatcher the payment libraries' DI graph provides: the IO
// dispatcher of kotlinx.coroutines.
package dispatch

import kotlinx.coroutines.Dispatchers
import scheduling.Dispatcher

object DispatcherHolder {
    @JvmField val DEFAULT = Dispatcher(Dispatchers.IO)
}

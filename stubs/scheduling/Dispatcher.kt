// Stands in for the renamed coroutine dispatcher type the payment libraries' DI graph hands on:
// the context their background work runs in.
package scheduling

import kotlin.coroutines.CoroutineContext

class Dispatcher(val context: CoroutineContext)

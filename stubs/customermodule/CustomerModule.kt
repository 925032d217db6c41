// Stands in for the customer sheet's module bindings: the UI and work contexts and its product
// usage.
package customermodule

import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

object CustomerModule {
    @JvmField val contextFactory: Provider<Any?> = Provider { Dispatchers.Main }
    @JvmField val workContextFactory: Provider<Any?> = Provider { Dispatchers.IO }
    @JvmField val productUsageFactory: Provider<Any?> = Provider { setOf("CustomerSheet") }
}

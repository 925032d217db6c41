// Stand-ins for the payment sheet's loader of its state and the provider of the customer sheet's
// view model.
package loaders

import customer.CustomerViewModel
import dagger.internal.Provider

interface SheetLoader

class CustomerViewModelProvider(
    @JvmField val application: Any?,
    vararg sources: Any?,
) : Provider<Any?> {
    override fun get(): Any? = CustomerViewModel()
}

// Stand-ins for the customer sheet's args (its configuration and status bar colour) and view model.
package customer

import androidx.lifecycle.ViewModel

class CustomerArgs(@JvmField val configuration: Any?, @JvmField val statusBarColor: Int?)

class CustomerViewModel : ViewModel()

// Stands in for the payment SDK's account view model (a callback and the API repository).
package account

import androidx.lifecycle.ViewModel

class AccountViewModel(@JvmField val callback: Any?, @JvmField val apiRepository: Any?) : ViewModel()

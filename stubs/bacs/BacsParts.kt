// Stand-ins for the payment sheet's Bacs direct-debit mandate: the args and data (email, account
// name, sort code, account number), the mandate screen's view model and the launcher factory.
package bacs

import androidx.lifecycle.ViewModel

class BacsMandateArgs(
    @JvmField val email: String,
    @JvmField val nameOnAccount: String,
    @JvmField val sortCode: String,
    @JvmField val accountNumber: String,
)

class BacsMandateData(
    @JvmField val email: String,
    @JvmField val nameOnAccount: String,
    @JvmField val sortCode: String,
    @JvmField val accountNumber: String,
)

class BacsMandateViewModel(@JvmField val data: BacsMandateData) : ViewModel()

interface BacsMandateLauncherFactory

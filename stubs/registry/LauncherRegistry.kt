@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE_ARGUMENT", "EXPOSED_PROPERTY_TYPE")
// Stands in for the payment next-action registry as the browser-auth starter reads it: the
// registered browser-auth result launcher, if any.
package registry

import androidx.activity.result.ActivityResultLauncher
import com.stripe.android.auth.PaymentBrowserAuthContract

class LauncherRegistry {
    @JvmField var resultLauncher: ActivityResultLauncher<PaymentBrowserAuthContract.Args>? = null
}

// Stands in for the payment SDK's publishable-key provider over the application's payment
// configuration.
package keyproviders

import android.content.Context
import com.stripe.android.PaymentConfiguration

class ApplicationKeyProvider(@JvmField val context: Context, @JvmField val kind: Int) : () -> String {
    override fun invoke(): String = PaymentConfiguration.getInstance(context).publishableKey
}

// Stands in for the payment SDK's key lambdas over the application's payment configuration: kind 1
// gives the publishable key, kind 2 the account id.
package keys

import android.content.Context
import com.stripe.android.PaymentConfiguration

class KeyLambda(@JvmField val context: Context, @JvmField val kind: Int) : () -> String? {
    override fun invoke(): String? {
        val configuration = PaymentConfiguration.getInstance(context)
        return if (kind == 1) configuration.publishableKey else configuration.stripeAccountId
    }
}

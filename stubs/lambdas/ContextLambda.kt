// Stands in for a payment-sheet provider lambda over a context: kind 1 gives the publishable key
// of the configured PaymentConfiguration.
package lambdas

import android.content.Context
import com.stripe.android.PaymentConfiguration

class ContextLambda(private val context: Context, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = PaymentConfiguration.getInstance(context).publishableKey
}

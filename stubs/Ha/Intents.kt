// Stand-ins for obfuscated Stripe intents: U2_2 an intent, K0_2 a payment intent (B = its setup
// future usage, H = its payment method options as a JSON string), U1_2 a setup intent.
package Ha

import com.stripe.android.model.StripeIntent

interface U2_2

class K0_2(@JvmField val B: StripeIntent.Usage?, @JvmField val H: String?) : U2_2

class U1_2 : U2_2

// Stand-ins for the obfuscated Stripe resolvable strings: b_2 the served ResolvableString, c_2 one
// that F resolves against a context.
package o9

import android.content.Context
import com.stripe.android.core.strings.ResolvableString

typealias b_2 = ResolvableString

interface c_2 : ResolvableString {
    fun F(context: Context): String = resolve(context)
}

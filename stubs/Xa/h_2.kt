// Stand-ins for obfuscated Stripe payment-sheet pieces: p1_2 a result that carries a value (a),
// h_2 the holder made of a context, that value and a work context.
package Xa

import android.content.Context
import kotlin.coroutines.CoroutineContext

class p1_2(@JvmField val a: String?)

class h_2(@JvmField val context: Context, @JvmField val a: String?, @JvmField val workContext: CoroutineContext)

// Stand-in for the obfuscated AppCompat delegate, of which the code reads only the context (u).
package j

import android.content.Context

open class D_2(@JvmField val u: Context)

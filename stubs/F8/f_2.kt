// Stand-in for an obfuscated library helper class: e0 = androidx.core bundleOf, r0 = equality of
// two packed enum values (TextOverflow).
package F8

import android.os.Bundle

object f_2 {
    @JvmStatic
    fun e0(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun r0(value: Int, other: Int): Boolean = value == other
}

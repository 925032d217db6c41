// Stand-in for the renamed androidx.core bundleOf helper.
package F8

import android.os.Bundle

object BundleUtils {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}

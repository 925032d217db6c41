// Stand-in for renamed Kotlin intrinsics: concat joins two values as strings; checkResultBundle
// null-checks a fragment result's bundle and request key (by parameter name) and tells whether
// the key is the expected one.
package f7

import android.os.Bundle

object StringFormatter {
    @JvmStatic fun concat(first: Any?, second: Any?): String = first.toString() + second

    @JvmStatic
    fun checkResultBundle(bundle: Bundle?, requestKey: String?, keyName: String, bundleName: String, expectedKey: String): Boolean {
        if (bundle == null) throw NullPointerException("Parameter specified as non-null is null: $bundleName")
        if (requestKey == null) throw NullPointerException("Parameter specified as non-null is null: $keyName")
        return requestKey == expectedKey
    }
}

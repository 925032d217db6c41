package app.text

import android.os.Bundle

/** String concatenation in the call form the app uses; a null part reads "null". */
object StringFormatter {
    @JvmStatic
    fun join(first: String?, separator: String, second: String?): String = first + separator + second

    @JvmStatic
    fun prefixed(prefix: String, value: String?): String = prefix + value

    @JvmStatic
    fun concatPath(path: String, suffix: String): String = path + suffix

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third

    @JvmStatic
    fun path(collection: String, id: String): String = collection + id

    /**
     * Whether a fragment result arrived under [expectedKey]. The two names are those of the
     * listener's parameters (request key, bundle), which Kotlin already checks for null.
     */
    @JvmStatic
    fun matchesKey(bundle: Bundle, requestKey: String, keyName: String, bundleName: String, expectedKey: String): Boolean =
        requestKey == expectedKey
}

// Stand-in for the obfuscated WorkManager logger: d() the logger, a(tag, message) a debug line.
package K2

object v_2 {
    @JvmStatic fun d(): v_2 = this

    fun a(tag: String?, message: String) {
        android.util.Log.d(tag, message)
    }
}

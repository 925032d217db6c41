// Stand-in for an obfuscated Compose effect block (a suspend block run by LaunchedEffect) that
// hands a sheet effect the state of the retained entry; a plain stand-in that completes at once.
package Y

class U0_2(@JvmField val effect: Any?, @JvmField val state: b0_2<Any?>, @JvmField val continuation: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

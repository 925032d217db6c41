// Stand-ins for obfuscated merged lambdas of the Financial Connections screens: g_2 a click
// callback (kind, callback, payload) handing the payload's error to the callback, i_2 a restart
// lambda that keeps its arguments and does nothing (a renderer stand-in).
package Q9

class g_2(@JvmField val kind: Int, @JvmField val callback: Any?, @JvmField val payload: Any?) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val error = (payload as? com.stripe.android.financialconnections.presentation.Async.Fail<*>)?.error ?: return
        (callback as? Function1<Throwable, Any?>)?.invoke(error)
    }
}

class i_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

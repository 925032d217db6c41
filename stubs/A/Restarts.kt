// Stand-in for an obfuscated Compose restart lambda (data, changed, kind, callback): it keeps the
// arguments of the composable it restarts; restarting needs that composable, so invoking does
// nothing here.
package A

class C_2(@JvmField val data: Any?, @JvmField val changed: Int, @JvmField val kind: Int, @JvmField val callback: Any?) :
    Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

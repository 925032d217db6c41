// Stand-ins for obfuscated merged lambdas: f_2 restarts a screen (changed, kind) and does nothing
// when invoked; r_2 is a view-model initializer that needs the Financial Connections parent
// component, which this build has not, so it fails.
package F9

class f_2(@JvmField val changed: Int, @JvmField val kind: Int) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

class r_2(@JvmField val component: Any?, @JvmField val kind: Int) : Function1<Any?, Any> {
    override fun invoke(extras: Any?): Any = throw IllegalStateException("No Financial Connections component")
}

// Stand-ins for obfuscated Financial Connections pieces: p_2 the data of an account-permissions
// text (a the business name, b the permissions, c whether a stripe-direct text is shown), q_2 its
// link click (kind) that calls onLearnMoreClick, l a restart lambda (text, changed, kind) that
// keeps its arguments and does nothing (a renderer stand-in).
package I9

class p_2(@JvmField val a: String?, @JvmField val b: List<Any?>, @JvmField val c: Boolean)

class q_2(@JvmField val onLearnMoreClick: Function0<Unit>, @JvmField val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(uri: Any?) = onLearnMoreClick()
}

class l(@JvmField val text: Any?, @JvmField val changed: Int, @JvmField val kind: Int) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

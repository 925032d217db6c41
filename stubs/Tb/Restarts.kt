// Stand-ins for obfuscated restart lambdas of Stripe uicore composables (F_2 a labeled button's
// content, P0_2 a section, Q0_2 a section card): each keeps the arguments its composable was
// called with; restarting the group needs that composable, so invoking does nothing here.
package Tb

class F_2(
    @JvmField val text: Any?, @JvmField val color: Long, @JvmField val style: Any?, @JvmField val enabled: Boolean,
    @JvmField val highlighted: Boolean, @JvmField val outlined: Boolean, @JvmField val changed: Int,
) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

class P0_2(
    @JvmField val title: Any?, @JvmField val error: Any?, @JvmField val modifier: Any?, @JvmField val selected: Any?,
    @JvmField val topPadding: Any?, @JvmField val footer: Any?, @JvmField val content: Any?, @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

class Q0_2(
    @JvmField val modifier: Any?, @JvmField val shape: Any?, @JvmField val selected: Any?, @JvmField val color: Any?,
    @JvmField val border: Any?, @JvmField val content: Any?, @JvmField val changed: Int, @JvmField val defaults: Int,
) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

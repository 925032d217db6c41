// Stand-ins for obfuscated Stripe sheet composables: t_2.b an icon-and-title header and G_2 a
// section's content lambda (section, enabled, focus requester, kind): renderer stand-ins that draw
// nothing.
package I9

object t_2 {
    @JvmStatic fun b(vararg args: Any?) {}
}

class G_2(@JvmField val section: Any?, @JvmField val enabled: Boolean, @JvmField val focus: Any?, @JvmField val kind: Int) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {}
}

// Stand-ins for obfuscated Stripe lambdas: S1_2 a click wrapper (onClick, kind) that runs its
// callback; T1_2 a button's text content (kind, text, enabled) and V0_2 a text's restart lambda
// (text, modifier, changed, defaults, kind): renderer stand-ins that draw nothing; s0_2 a form
// section whose c is its controller.
package Lb

class S1_2(@JvmField val onClick: Function0<*>, @JvmField val kind: Int) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
    }
}

class T1_2(@JvmField val kind: Int, @JvmField val text: String, @JvmField val enabled: Boolean) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {}
}

class V0_2(
    @JvmField val text: Any?, @JvmField val modifier: Any?, @JvmField val changed: Int, @JvmField val defaults: Int,
    @JvmField val kind: Int,
) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

open class s0_2(@JvmField val c: Any?)

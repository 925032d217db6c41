// Stand-ins for obfuscated pieces of the Financial Connections save-account screen: k_2 its state
// (a the payload, d the save and e the result load states, f a pending view effect, b() whether
// the buttons are enabled), i_2 the loaded details (d.c the disclaimer text), the content lambdas
// b_2, c_2 and f_2 (renderer stand-ins that draw nothing), e_2 the effect that asks for focus,
// h_2 the view-effect handler (the effects need the Stripe session: it does nothing), g_2.a the
// back callback, d_2.b the skip button's semantics and d_2.c the title's link click (both do
// nothing).
package T9

import androidx.compose.ui.focus.FocusRequester
import com.stripe.android.financialconnections.presentation.Async

class k_2(
    @JvmField val a: Async<Any?> = Async.Uninitialized,
    @JvmField val d: Async<Any?> = Async.Uninitialized,
    @JvmField val e: Async<Any?> = Async.Uninitialized,
    @JvmField val f: Any? = null,
) {
    /** The buttons are enabled unless the account is being saved. */
    fun b(): Boolean = d !is Async.Loading
}

class i_2(@JvmField val d: Disclaimer) {
    class Disclaimer(@JvmField val c: String)
}

class b_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

class c_2(@JvmField val details: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Int, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Int) {}
}

class f_2(vararg val args: Any?) : Function3<Any?, Any?, Int, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Int) {}
}

class e_2(
    @JvmField val requestFocus: Boolean,
    @JvmField val scrollState: Any?,
    @JvmField val focusRequester: FocusRequester,
    @JvmField val continuation: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        if (requestFocus) focusRequester.requestFocus()
        return Unit
    }
}

class h_2(
    @JvmField val effect: Any?,
    @JvmField val keyboardController: Any?,
    @JvmField val viewModel: Any?,
    @JvmField val continuation: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

object g_2 {
    @JvmField val a: Function0<Unit> = {}
}

object d_2 {
    @JvmField val b: Function1<Any?, Unit> = {}
    @JvmField val c: Function1<Any?, Unit> = {}
}

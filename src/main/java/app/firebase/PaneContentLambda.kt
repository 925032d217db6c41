/*
 * Composable two-argument lambda whose kind selects one of six bodies. Each body reads content,
 * enabled and extra, which are set only by the constructors. Every body first casts composerArg to
 * Composer and tests changedArg: when changedArg and 0xb equals 2 and the composer's x() returns
 * true, it calls L() and emits nothing. Otherwise, kind 0 builds an OTP element field with an
 * optional test-code button, and kind 1 a field with an IME action of 7 or 6. Kind 2 builds a
 * tagged confirm button, and kind 3 a row whose children depend on the state subtype. Kind 4 and
 * the fallback pass the negated enabled flag to section renderers.
 */
package app.firebase

import F.e0_2
import H0.Z_2
import Lb.S1_2
import Lb.T1_2
import Lb.s0_2
import S0.L_2
import Tb.P_2
import Tb.W_2
import Tb.d1_2
import Tb.e1_2
import Tb.f1_2
import Tb.g1_2
import Tb.x1_2
import Y.H0_2
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import Y.*

class PaneContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    // 0 to 4 have their own branches; any other value takes the last one, which requires content
    // to be an s0_2.
    @JvmField val kind: Int
    @JvmField val content: Any?
    @JvmField val enabled: Boolean
    // Its type depends on kind. It is p0.q_2 for kind 0 and the fallback, P_2 for kinds 1 and 4,
    // and the label String for kind 2. For kind 3 it is a Function1, read only when the state is a
    // d1_2.
    @JvmField val extra: Any?

    constructor(content: Any?, enabled: Boolean, extra: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.content = content
        this.enabled = enabled
        this.extra = extra
    }

    // Fixes kind to 2, storing the click callback in content and the text in extra, which are the
    // types branch 2 casts them to.
    constructor(onClick: Function0<*>, text: String, enabled: Boolean) : super(2) {
        this.kind = 2
        this.content = onClick
        this.extra = text
        this.enabled = enabled
    }

    // Same fields as the first constructor, with enabled taken first.
    constructor(enabled: Boolean, content: Any?, extra: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.enabled = enabled
        this.content = content
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST", "CyclomaticComplexMethod", "LongMethod")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val enabled = this.enabled
        // Shared starting modifier that branches 0, 2, 3 and the fallback extend; branches 1 and 4
        // never use it.
        val baseModifier = k0.l.a
        when (this.kind) {
            0 -> {
                val composer = composerArg as Composer
                // Mask test: changedArg 6 gives 6 and 0xb = 2, so if x() is also true only L()
                // runs. changedArg 3 gives 3, so the content is always built.
                if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    val composerImpl = composer as Y.p_2
                    composerImpl.S(-333519163)
                    // Reads a Boolean through k(ja.o_2.b). When it is false, the button and the
                    // 24f spacer below are both left out and only the field is drawn.
                    val showTestCode = composerImpl.k(ja.o_2.b) as Boolean
                    val otpElement = this.content as W_2
                    if (showTestCode) {
                        val text = a.a_2.N(2131952508, composerImpl)
                        // Builds an F6.c_2 bound to otpElement, naming populateTestCode on I_2
                        // with its JVM signature. It is handed to j1.m_2.r as the action, next to
                        // the text from resource 2131952508.
                        val populateTestCode = F6.c_2(
                            0,
                            otpElement,
                            I_2::class.java,
                            "populateTestCode",
                            "populateTestCode(Lcom/stripe/android/uicore/elements/OTPElement;)V",
                            1,
                            8,
                        )
                        j1.m_2.r(enabled, text, populateTestCode, null, null, composerImpl, 0)
                        F.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(baseModifier, 24f))
                    }
                    composerImpl.p(false)
                    // The same 8f value fills both slots after textStyle in the L7.u_2.e call.
                    val spacing = 8f
                    composerImpl.S(1649734758)
                    val typography = composerImpl.k(ma.j_2.d) as ma.d_2
                    composerImpl.p(false)
                    val style = typography.b
                    composerImpl.S(-2124194779)
                    val colors = composerImpl.k(ma.j_2.e) as ma.b_2
                    composerImpl.p(false)
                    // Derives textStyle from typography entry b, replacing its first value with
                    // colors.a and passing d1.i_2(3). The remaining arguments stay zero or null.
                    val textStyle = L_2.b(style, colors.a, 0L, null, null, 0L, null, d1.i_2(3), 0L, null, null, 16744446)
                    // Draws the field for otpElement with the empty string literal in the eighth
                    // slot. extra must be a p0.q_2 here, or the cast throws.
                    L7.u_2.e(
                        enabled,
                        otpElement,
                        null,
                        null,
                        textStyle,
                        spacing,
                        spacing,
                        "",
                        null,
                        this.extra as p0.q_2,
                        composerImpl,
                        14352448,
                        268,
                    )
                }
            }
            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    // content must be an Lb.I_2; the controller handed to x1_2.b comes from its
                    // nested field item.c.c.
                    val item = this.content as Lb.I_2
                    val controller = item.c.c
                    // The comparison uses equals on P_2. If extra equals item.a the action is 7,
                    // and every other value gives 6.
                    val imeAction = if ((this.extra as P_2) == item.a) 7 else 6
                    x1_2.b(controller, enabled, imeAction, null, null, 0, 0, null, composer, 8, 248)
                }
            }
            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    // Tags baseModifier with the string simple_dialog_confirm_button before it is
                    // passed to the button.
                    val modifier = androidx.compose.ui.platform.a_2.a(baseModifier, "simple_dialog_confirm_button")
                    val composerImpl = composer as Y.p_2
                    composerImpl.S(-1997854270)
                    val onClick = this.content as Function0<Unit>
                    // A new S1_2 wrapping onClick is built and passed to b0 only when h(onClick)
                    // is true or G() returned Y.l.a. Otherwise whatever G() returned is used as
                    // the click handler.
                    val changed = composerImpl.h(onClick)
                    var remembered = composerImpl.G()
                    if (changed || remembered === Y.l.a) {
                        remembered = S1_2(onClick, 1)
                        composerImpl.b0(remembered)
                    }
                    val rememberedOnClick = remembered as Function0<Unit>
                    composerImpl.p(false)
                    // The third argument is false and the button content comes from g0.c_2.b with
                    // a T1_2 holding the extra text and enabled.
                    L2.v_2.c(
                        rememberedOnClick,
                        modifier,
                        false,
                        null,
                        null,
                        null,
                        g0.c_2.b(1956887564, composerImpl, T1_2(0, this.extra as String, enabled)),
                        composerImpl,
                        805306416,
                        508,
                    )
                }
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    val composerImpl = composer as Y.p_2
                    // Row layout node: measure policy, composition locals and key hash, then its children
                    composerImpl.S(693286680)
                    val arrangement = F.j_2.a
                    val alignment = k0.b_2.j
                    val rowPolicy = e0_2.a(arrangement, alignment, composerImpl, 0)
                    composerImpl.S(-1323940314)
                    // keyHash is read before the node is set up and later compared with G() to
                    // decide whether pc.f_2.o runs.
                    val keyHash = composerImpl.P
                    val locals = composerImpl.m()
                    val nodeFactory = J0.j_2.b
                    val skippableContent = Z_2.i(baseModifier)
                    composerImpl.V()
                    // O picks between l(nodeFactory) and e0(). Both paths then apply the same row
                    // policy, locals and keyHash setters in that order.
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    val setPolicy = J0.j_2.e
                    Y.d_2.E(composerImpl, rowPolicy, setPolicy)
                    val setLocals = J0.j_2.d
                    Y.d_2.E(composerImpl, locals, setLocals)
                    val setKeyHash = J0.j_2.f
                    // pc.f_2.o runs when O is true or G() differs from keyHash. For example, O
                    // false with G() equal to keyHash skips it.
                    if (composerImpl.O || composerImpl.G() != keyHash) {
                        pc.f_2.o(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    f7.k_2.q(0, skippableContent, H0_2(composerImpl), composerImpl, 2058660585)
                    // content must be a g1_2. Its subtype is checked in the order f1_2, e1_2,
                    // d1_2, and the first match wins.
                    val state = this.content as g1_2
                    val isSingle = state is f1_2
                    val enabledState = this.enabled
                    // An f1_2 gets one x1_2.f call, and an e1_2 gets a nested row. A d1_2 goes to
                    // x1_2.g with extra cast to Function1. Any other subtype emits only an empty S
                    // and p(false) pair.
                    if (isSingle) {
                        composerImpl.S(-1944436737)
                        x1_2.f(state as f1_2, enabledState, null, composerImpl, 0, 4)
                        composerImpl.p(false)
                    } else if (state is e1_2) {
                        composerImpl.S(-1944436596)
                        // The nested row starts from baseModifier extended by 10f. It repeats the
                        // outer row's setup, reusing nodeFactory and the same three setters.
                        val rowModifier = androidx.compose.foundation.layout.a_2.j(baseModifier, 10f)
                        composerImpl.S(693286680)
                        val innerPolicy = e0_2.a(arrangement, alignment, composerImpl, 0)
                        composerImpl.S(-1323940314)
                        val innerKeyHash = composerImpl.P
                        val innerLocals = composerImpl.m()
                        val innerContent = Z_2.i(rowModifier)
                        composerImpl.V()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.e0()
                        }
                        Y.d_2.E(composerImpl, innerPolicy, setPolicy)
                        Y.d_2.E(composerImpl, innerLocals, setLocals)
                        if (composerImpl.O || composerImpl.G() != innerKeyHash) {
                            pc.f_2.o(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                        }
                        f7.k_2.q(0, innerContent, H0_2(composerImpl), composerImpl, 2058660585)
                        composerImpl.S(1522205092)
                        // Each element of state.a is cast to f1_2 as it is read and drawn in list
                        // order. With an empty list no rows are drawn, but x1_2.a still runs with
                        // state.b.
                        for (row in state.a as List<f1_2>) {
                            x1_2.f(row, enabledState, null, composerImpl, 0, 4)
                        }
                        composerImpl.p(false)
                        x1_2.a(state.b, enabledState, composerImpl, 8)
                        // Closes the nested row with the same f7.k_2.s arguments the outer row
                        // ends with.
                        f7.k_2.s(composerImpl, false, true, false, false)
                        composerImpl.p(false)
                    } else if (state is d1_2) {
                        composerImpl.S(-1944436170)
                        x1_2.g(state, enabledState, this.extra as Function1<Any?, Unit>, composerImpl, 8)
                        composerImpl.p(false)
                    } else {
                        composerImpl.S(-1944435873)
                        composerImpl.p(false)
                    }
                    // Closes the outer row after whichever subtype body ran, including the empty
                    // one.
                    f7.k_2.s(composerImpl, false, true, false, false)
                }
            }
            4 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    // Passes the negation of enabled, so true becomes false. content must be
                    // Tb.b_2 and extra P_2, with an empty set between them.
                    B0.c_2.G(!enabled, this.content as Tb.b_2, emptySet(), this.extra as P_2, composer, 4544)
                }
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    val section = this.content as s0_2
                    // Builds the modifier from baseModifier extended by c_2.d with 1.0f, then
                    // wrapped by a_2.b with extra as a p0.q_2.
                    val modifier = androidx.compose.ui.focus.a_2.b(
                        androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f),
                        this.extra as p0.q_2,
                    )
                    val controller = section.c
                    // Like kind 4, it passes !enabled. The section is passed both directly and
                    // through its field c as the first argument.
                    F8.f_2.J(controller, !enabled, section, modifier, emptySet(), null, 8, 2, composer, 16809024)
                }
            }
        }
        // All six bodies, including the ones that only called L(), return Unit.
        return Unit
    }
}

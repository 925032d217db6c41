/*
 * Bundles five composer-driven content bodies and one view-binding factory into a single
 * three-argument function object, and the integer variant chooses which branch invoke runs.
 * Variants 0 to 4 treat arg2 as a Composer and arg3 as an integer flags value, and they take their
 * captured objects from first, second and third. Any other variant, including the 5 set by the
 * secondary constructor, inflates a view and returns a binding. Captured fields are cast on every
 * call, so a variant must be built with the types its branch expects or invoke throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.tellalio

import F.e0_2
import F.g0_2
import H6.v0_2
import I9.I_2
import M.h0_2
import R.I2_2
import R.J2_2
import R.K2_2
import R.O_2
import R.Z_2
import R.i0_2
import R.j0_2
import Y.b0_2
import Y.c1_2
import Y.d1_2
import Y.o0_2
import Ya.Q_2
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.stripe.android.paymentsheet.ui.PrimaryButton
import r0.K_2
import Y.*

class ContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int
) : (Any?, Any?, Any?) -> Any? {

    // Stores the style as first, the mutable state as second and the context as third, and fixes
    // variant at 5 so that invoke falls through to the inflating else branch.
    constructor(style: tb.f_2, context: Context, buttonState: b0_2<*>) : this(style, buttonState, context, 5)

    // Returns Unit from variants 0 to 4 and the binding from the else branch. Only variant 2,
    // which reads it as a row scope, and the else branch, which reads it as the inflater, use
    // arg1.
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                // The test passes only when flags masked by 0x51 equal exactly 16 and x() returns
                // true. For example, flags 18 (0x12) gives 0x10 and passes, while flags 17 gives
                // 0x11 and fails. When it passes, only L() is called.
                if ((flags and 0x51) == 16 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    // second is cast to b0_2 but held as c1_2, so it must be both. Its current
                    // value must be a String, or the next cast throws.
                    val query: c1_2<*> = second as b0_2<*>
                    val value = query.getValue() as String
                    val composerImpl = composer as Y.p_2
                    // The S call with this fixed key is paired with p(false) further down, and the
                    // remembered lambda is read and written between them, so these calls keep this
                    // order.
                    composerImpl.S(1681889708)
                    val changedQuery = composerImpl.f(query)
                    val callback = third as Ac.g_2
                    // The non-short-circuit or makes sure both f(query) and h(callback) are
                    // called, even when the first one already returns true.
                    val invalid = changedQuery or composerImpl.h(callback)
                    var remembered = composerImpl.G()
                    // A new handler is built when either input changed or when G() returned the
                    // sentinel Y.l.a. Otherwise the object G() returned is reused.
                    if (invalid || remembered === Y.l.a) {
                        // Built with tag 4 from the callback and the query, and the cast below
                        // requires it to be a (String) -> Unit.
                        remembered = h0_2(4, callback, query)
                        composerImpl.b0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.p(false)
                    // Passes the String read above and the change handler with flags 48. first
                    // must be a p0.q_2.
                    I_2.x(null, first as p0.q_2, value, onValueChange, composerImpl, 48)
                }
                return Unit
            }

            1 -> {
                val composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    val item = first as O9.j_2
                    val composerImpl = composer as Y.p_2
                    composerImpl.S(-1365940335)
                    val state = second as ha.e_2
                    val changedState = composerImpl.f(state)
                    val callback = third as L9.c_2
                    val invalid = changedState or composerImpl.h(callback)
                    var remembered = composerImpl.G()
                    if (invalid || remembered === Y.l.a) {
                        // Follows the same remember pattern as variant 0, keyed on state and
                        // callback, and builds F9.b_2 with tag 24, which must be a no-argument
                        // function.
                        remembered = F9.b_2(24, state, callback)
                        composerImpl.b0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composerImpl.p(false)
                    // The click handler and item.d are passed with flags 0.
                    f5.d_2.p(onClick, item.d, composerImpl, 0)
                }
                return Unit
            }

            2 -> {
                val rowScope = arg1 as F.h0_2
                val composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                // When both bits under mask 6 are clear, ORs in 4 if f(rowScope) returns true and
                // 2 otherwise. For example, flags 0 with a true result gives dirty 4, and flags 2
                // is kept unchanged.
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as Y.p_2).f(rowScope)) 4 else 2)
                } else {
                    flags
                }
                // Uses mask 0x13 and requires the result 18. Dirty 18 passes, but dirty 19 does
                // not.
                if ((dirty and 0x13) == 18 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    val alignment: k0.f_2 = k0.b_2.k
                    @Suppress("UNCHECKED_CAST")
                    val navigationIcon = first as Function2<Composer, Int, Unit>?
                    if (navigationIcon == null) {
                        // With no navigation icon, only F.c_2.b with O_2.c is called, inside an
                        // R/p(false) pair. Each branch passes its own key to R.
                        val composerImpl = composer as Y.p_2
                        composerImpl.R(1108907693)
                        F.c_2.b(composerImpl, O_2.c)
                        composerImpl.p(false)
                    } else {
                        val composerImpl = composer as Y.p_2
                        composerImpl.R(1108973289)
                        val iconModifier: Modifier = O_2.d
                        // Builds a node from F.j_2.a and the alignment. Between V() and p(true),
                        // it calls l(factory) when O is true and e0() otherwise, then writes the
                        // policy, locals and modifier through Y.d_2.E with the J0.j_2 setters.
                        val measurePolicy: g0_2 = e0_2.a(F.j_2.a, alignment, composerImpl, 48)
                        val compositeKey = composerImpl.P
                        val locals: o0_2 = composerImpl.m()
                        val materialized = k0.a_2.d(composerImpl, iconModifier)
                        val factory = J0.j_2.b
                        composerImpl.V()
                        if (composerImpl.O) {
                            composerImpl.l(factory)
                        } else {
                            composerImpl.e0()
                        }
                        Y.d_2.E(composerImpl, measurePolicy, J0.j_2.e)
                        Y.d_2.E(composerImpl, locals, J0.j_2.d)
                        val setCompositeKey: J0.i_2 = J0.j_2.f
                        // pc.f_2.o runs only when O is true or when G() differs from the key P
                        // read above.
                        if (composerImpl.O || composerImpl.G() != compositeKey) {
                            pc.f_2.o(compositeKey, composerImpl, compositeKey, setCompositeKey)
                        }
                        Y.d_2.E(composerImpl, materialized, J0.j_2.c)
                        val contentAlpha: Y.z_2 = i0_2.a
                        val contentColor = (composerImpl.k(j0_2.a) as r0.u_2).a
                        // High contrast is chosen when h() is true and K_2.x of the colour is
                        // above 0.5, or when h() is false and it is below 0.5. For example, with
                        // h() false, a value of 0.2 gives alpha 1.0 and a value of 0.7 gives 0.87.
                        val highContrast = if ((composerImpl.k(R.b0_2.a) as Z_2).h()) {
                            K_2.x(contentColor) > 0.5
                        } else {
                            K_2.x(contentColor) < 0.5
                        }
                        Y.d_2.a(contentAlpha.a(if (highContrast) 1.0f else 0.87f), navigationIcon, composerImpl, 8)
                        // p(true) pairs with the V() call of this node, and p(false) pairs with
                        // the R call of this branch.
                        composerImpl.p(true)
                        composerImpl.p(false)
                    }
                    val rowModifier = rowScope.a(androidx.compose.foundation.layout.c_2.b(k0.l.a, 1.0f), 1.0f, true)
                    // The title node repeats the same V, l or e0, E and o sequence as the icon
                    // node, but it uses the row modifier.
                    val titleMeasurePolicy: g0_2 = e0_2.a(F.j_2.a, alignment, composer, 48)
                    val composerImpl = composer as Y.p_2
                    val compositeKey = composerImpl.P
                    val locals: o0_2 = composerImpl.m()
                    val materialized = k0.a_2.d(composer, rowModifier)
                    val factory = J0.j_2.b
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.e0()
                    }
                    Y.d_2.E(composer, titleMeasurePolicy, J0.j_2.e)
                    Y.d_2.E(composer, locals, J0.j_2.d)
                    val setCompositeKey: J0.i_2 = J0.j_2.f
                    if (composerImpl.O || composerImpl.G() != compositeKey) {
                        pc.f_2.o(compositeKey, composerImpl, compositeKey, setCompositeKey)
                    }
                    Y.d_2.E(composer, materialized, J0.j_2.c)
                    val typography: d1_2 = K2_2.b
                    // second must be a g0.b_2. It is wrapped in Qb.j_2 with tag 2, passed through
                    // g0.c_2.c under a fixed key, and given together with the typography's f
                    // field.
                    I2_2.a(
                        (composerImpl.k(typography) as J2_2).f,
                        g0.c_2.c(-1654084516, composer, Qb.j_2(second as g0.b_2, 2)),
                        composer,
                        48
                    )
                    // Closes the title node that V() opened before the actions are emitted.
                    composerImpl.p(true)
                    val contentAlpha: Y.z_2 = i0_2.a
                    val contentColor = (composerImpl.k(j0_2.a) as r0.u_2).a
                    val highContrast = if ((composerImpl.k(R.b0_2.a) as Z_2).h()) {
                        K_2.x(contentColor) > 0.5
                    } else {
                        K_2.x(contentColor) < 0.5
                    }
                    @Suppress("UNCHECKED_CAST")
                    val actions = third as Function3<Any?, Any?, Any?, Any?>
                    // Actions use alpha 0.74 under high contrast and 0.6 otherwise, while the icon
                    // uses 1.0 and 0.87. third is wrapped in R.K_2 with tag 0.
                    Y.d_2.a(
                        contentAlpha.a(if (highContrast) 0.74f else 0.6f),
                        g0.c_2.c(2129753671, composer, R.K_2(actions, 0)),
                        composer,
                        56
                    )
                }
                return Unit
            }

            3 -> {
                val composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    // Walks a.b.e.b with safe calls, so a null at any link, or a null label, means
                    // nothing is emitted.
                    val viewModel = first as Q_2
                    val config: Ya.n_2? = viewModel.a.b
                    val checkbox: Ya.m_2? = config?.e
                    val label: String? = checkbox?.b
                    if (label != null) {
                        val checked: c1_2<*> = second as b0_2<*>
                        // The value of checked and the value of third are both read as Boolean.
                        // The h0_2 handler with tag 29 captures the view model and the checked
                        // state.
                        v0_2.b(
                            null,
                            null,
                            checked.getValue() as Boolean,
                            label,
                            (third as b0_2<*>).getValue() as Boolean,
                            h0_2(29, viewModel, checked),
                            composer,
                            0,
                            3
                        )
                    }
                }
                return Unit
            }

            4 -> {
                val composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val onBack = third as () -> Unit
                    // Passes first, second and the no-argument third straight through with flags
                    // 8.
                    ka.x_2.d(first as Bd.f_2, second as T2.c_2, onBack, composer, 8)
                }
                return Unit
            }

            else -> {
                // Inflates the primary button container and applies the primary button style to it.
                val inflater = arg1 as LayoutInflater
                val parent = arg2 as ViewGroup
                val attachToParent = arg3 as Boolean
                // Always inflates with attachToRoot false and adds the view only when arg3 is
                // true, so the inflated view is the root either way.
                val view: View = inflater.inflate(2131558693, parent, false)
                if (attachToParent) {
                    parent.addView(view)
                }
                // A missing button ends the call with a NullPointerException that names the
                // resource, before second or any button field is written.
                val button = L7.u_2.C(view, 2131363009) as PrimaryButton?
                if (button == null) {
                    val resourceName = view.resources.getResourceName(2131363009)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // The root is cast to FrameLayout, so the inflated root must be one.
                val binding = cb.a_2(view as FrameLayout, button)
                (second as b0_2<Any?>).setValue(button)
                val buttonStyle: Qb.c_2 = Qb.g_2.e
                // Uses the style's b.d tint when it is present. Otherwise it falls back to a
                // single-colour list from Qb.l.c, built with buttonStyle and the captured context.
                var backgroundTint: ColorStateList? = (first as tb.f_2).b.d
                if (backgroundTint == null) {
                    backgroundTint = ColorStateList.valueOf(Qb.l.c(buttonStyle, third as Context))
                }
                val context = button.context
                val colors: Qb.b_2 = buttonStyle.c
                // t, u, v and the lock icon tint are taken from buttonStyle using the button's own
                // context, not the captured one.
                button.t = Qb.l.b(context, colors.a)
                val context1 = button.context
                button.u = Qb.l.b(context1, colors.b)
                val context2 = button.context
                button.v = Qb.l.e(buttonStyle, context2)
                val lockIcon: ImageView = button.q.e
                val context3 = button.context
                lockIcon.imageTintList = ColorStateList.valueOf(Qb.l.h(buttonStyle, context3))
                // The resolved tint is stored both in a and in the view's background tint list.
                button.a = backgroundTint
                button.backgroundTintList = backgroundTint
                val context4 = button.context
                val isDark = Qb.l.l(context4)
                val lightShape: Qb.a_2 = buttonStyle.a
                val darkShape: Qb.a_2 = buttonStyle.b
                // w reads d and x reads e from the dark shape when Qb.l.l is true for the button
                // context, and from the light shape otherwise. Qb.l.l is called once for each
                // field.
                button.w = K_2.E((if (isDark) darkShape else lightShape).d)
                val context5 = button.context
                button.x = K_2.E((if (Qb.l.l(context5)) darkShape else lightShape).e)
                // This branch returns the binding built above instead of Unit.
                return binding
            }
        }
    }

}

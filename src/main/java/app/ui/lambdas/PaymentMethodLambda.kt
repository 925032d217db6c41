/*
 * Dispatches on variant to four unrelated composable bodies. Each body receives scope, composer
 * and change flags as untyped parameters and returns Unit. The fields first, second, third and
 * flag mean different things per variant. The four-argument constructors fill variant 0 with text
 * and two click callbacks, and variant 3 with a payment method, a state holder and callbacks.
 * Variants 1 and 2 are reachable only through the primary constructor. Each branch casts the
 * fields to the types it expects, so a mismatched variant and field combination fails when
 * invoked.
 */
package app.ui.lambdas

import R.I2_2
import R.b1_2
import androidx.compose.runtime.Composer
import Y.*

/**
 * Shared content lambdas: a two-button layout, a text button body, an animated section with an
 * optional message row, and a saved payment method row.
 */
class PaymentMethodLambda(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val flag: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    // Variant 0: flag holds isLoading, second holds the primary click and third holds the
    // secondary click.
    constructor(
        text: ja.t_2?,
        isLoading: Boolean,
        onPrimaryClick: Function0<*>?,
        onSecondaryClick: Function0<*>?,
    ) : this(
        variant = 0,
        first = text,
        second = onPrimaryClick,
        third = onSecondaryClick,
        flag = isLoading,
    )

    // Variant 3 lands in the else branch of invoke; flag is passed straight through to j1.m_2.B.
    constructor(
        flag: Boolean,
        paymentMethod: Xa.k_2?,
        state: Y.b0_2<*>?,
        callbacks: U5.l?,
    ) : this(
        variant = 3,
        first = paymentMethod,
        second = state,
        third = callbacks,
        flag = flag,
    )

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? = when (variant) {
        0 -> {
            p1 as F.A_2
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            // Emits content unless the masked change flags equal 16 while the composer can skip;
            // the same check guards variants 1 and 3.
            if (changed and 0x51 != 16 || !composer.skipping) {
                // The same string resource serves here and again as the title below.
                I9.t_2.b(
                    T2.f_2.J(2131231319, composer, 0), null,
                    a.a_2.N(2131952260, composer), composer, 8, 2,
                )
                val modifierCompanion = k0.l.a
                // Spacers of 16, 8, 24 and 8 follow the icon, the title, the body and the primary
                // button, in that order.
                F.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(modifierCompanion, 16f))
                val title = a.a_2.N(2131952260, composer)
                val composerImpl = composer as Y.p_2
                // Reads the typography from its composition local.
                composerImpl.S(1649734758)
                val typography = composerImpl.k(ma.j_2.d) as ma.d_2
                composerImpl.p(false)
                I2_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, typography.d, composer, 0, 0, 65534,
                )
                val smallSpacing = 8f
                F.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(modifierCompanion, smallSpacing))
                I2_2.b(
                    ja.r_2.l(first as ja.t_2, composer).toString(), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
                F.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(modifierCompanion, 24f))
                val primaryModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                // Both buttons receive !flag. Only the secondary one also receives flag itself,
                // and it passes ka.k_2.b where the primary passes null.
                ka.d_2.a(
                    second as Function0<*>, primaryModifier, null, null, !flag, false,
                    M9.d_2.a, composer, 1572912, 44,
                )
                F.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(modifierCompanion, smallSpacing))
                val secondaryModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                val isLoading = flag
                ka.d_2.a(
                    third as Function0<*>, secondaryModifier, ka.k_2.b, null, !isLoading, isLoading,
                    M9.d_2.b, composer, 1573296, 8,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Reachable only through the primary constructor. Here first must be a String, second an
        // app.badge.Z0_2 and third the click callback.
        1 -> {
            p1 as F.h0_2
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 0x51 != 16 || !composer.skipping) {
                val onClick = third as Function0<*>
                app.badge.W0_2.c(first as String, second as app.badge.Z0_2, flag, onClick, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // This branch has no skip check, so the column and its content are emitted on every
        // invocation; the flags argument is cast but not used.
        2 -> {
            p1 as y.n_2
            val composerImpl = p2 as Y.p_2
            (p3 as Number).toInt()
            val modifierCompanion = k0.l.a
            val outerPadding = 20f
            val noPadding = 0f
            // The first three padding values are 20 and the last is 0.
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(
                modifierCompanion, outerPadding, outerPadding, outerPadding, noPadding,
            )
            // Column emitted inline: measure policy, node, then its content.
            composerImpl.S(-483455358)
            val columnPolicy = F.x_2.a(F.j_2.c, k0.b_2.m, composerImpl, 0)
            composerImpl.S(-1323940314)
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val nodeFactory = J0.j_2.b
            val columnContent = H0.Z_2.i(paddedModifier)
            composerImpl.V()
            // When composerImpl.O is true, a new node comes from nodeFactory; otherwise e0 is
            // called instead. The message row below repeats this pattern.
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            val setMeasurePolicy = J0.j_2.e
            Y.d_2.E(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = J0.j_2.d
            Y.d_2.E(composerImpl, columnLocals, setLocals)
            val setKeyHash = J0.j_2.f
            // The key hash is written only when O is true or G() differs from it; when neither
            // holds, the write is skipped.
            if (composerImpl.O || composerImpl.G() != columnKeyHash) {
                pc.f_2.o(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            f7.k_2.q(0, columnContent, Y.H0_2(composerImpl), composerImpl, 2058660585)
            val title = a.a_2.N(2131952377, composerImpl)
            val titleStyle = b1_2.c(composerImpl).i
            I2_2.b(
                title, null, Qb.l.i(composerImpl).e, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65530,
            )
            val verticalPadding = 8f
            // The lambda passed here captures second, flag and third; first is read only for the
            // message below.
            m6.b_2.n(
                androidx.compose.foundation.layout.a_2.f(
                    androidx.compose.foundation.layout.a_2.m(
                        modifierCompanion, noPadding, verticalPadding, noPadding, verticalPadding,
                    ),
                    1,
                ),
                null, false, 0L, null,
                g0.c_2.b(408385964, composerImpl, I9.G_2(second as Lb.s0_2, flag, third as p0.q_2, 5)),
                composerImpl, 196614, 30,
            )
            // A null state value or a null a both leave messageId null, and then the row is
            // skipped entirely.
            val message = (first as Y.b0_2<*>).value as Tb.K_2?
            val messageId: Number? = if (message != null) {
                message.a
            } else {
                null
            }
            // Called before the branch, whether or not a message exists.
            composerImpl.S(-135319301)
            if (messageId != null) {
                val messageRes = messageId.toInt()
                // Row emitted inline around the message text.
                composerImpl.S(693286680)
                val rowPolicy = F.e0_2.a(F.j_2.a, k0.b_2.j, composerImpl, 0)
                composerImpl.S(-1323940314)
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowContent = H0.Z_2.i(modifierCompanion)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                Y.d_2.E(composerImpl, rowPolicy, setMeasurePolicy)
                Y.d_2.E(composerImpl, rowLocals, setLocals)
                if (composerImpl.O || composerImpl.G() != rowKeyHash) {
                    pc.f_2.o(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                f7.k_2.q(0, rowContent, Y.H0_2(composerImpl), composerImpl, 2058660585)
                m6.b_2.p(a.a_2.N(messageRes, composerImpl), composerImpl, 0)
                composerImpl.p(false)
                composerImpl.p(true)
                composerImpl.p(false)
                composerImpl.p(false)
            }
            f7.k_2.s(composerImpl, false, false, true, false)
            composerImpl.p(false)
            Unit
        }

        else -> {
            // Every variant other than 0, 1 or 2 lands here, including 3. The state value is cast
            // to sb.q_2 twice, once to read c and once to read d. sb.d_2 wraps the same callbacks
            // with 1 and with 2 to build the two actions.
            p1 as F.h0_2
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 0x51 != 16 || !composer.skipping) {
                val rowState = second as Y.b0_2<*>
                val stateFirstFlag = (rowState.value as sb.q_2).c
                val methodFlag = (first as Xa.k_2).b()
                val stateSecondFlag = (rowState.value as sb.q_2).d
                val callbacks = third as U5.l
                val firstAction = sb.d_2(callbacks, 1)
                val secondAction = sb.d_2(callbacks, 2)
                val paymentMethod = first as Xa.k_2
                j1.m_2.B(
                    flag, stateFirstFlag, methodFlag, stateSecondFlag, paymentMethod,
                    firstAction, secondAction, composer, 32768,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}

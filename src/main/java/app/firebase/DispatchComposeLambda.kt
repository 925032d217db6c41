/*
 * Packs two arbitrary values, an enabled flag, a changed value and a kind into one two-argument
 * lambda. On invoke it casts the first argument to Composer and forwards to one of fourteen calls,
 * chosen by kind. The three constructors take the same values in different orders and fill the
 * same fields. Each branch casts first and second to the types its target expects. So a kind
 * paired with unsuitable values fails with ClassCastException at invoke time, not at construction.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.firebase

import Q.N_2
import Tb.P_2
import Tb.d1_2
import Tb.x1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.notice.D1_2
import app.notice.W1_2
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import kotlin.jvm.internal.Lambda
import r9.c0_2

class DispatchComposeLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Any value outside 0 to 12 takes the final branch. Only the constructors set it.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val enabled: Boolean
    @JvmField val changed: Int

    constructor(first: Any?, second: Any?, enabled: Boolean, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.enabled = enabled
        this.changed = changed
    }

    /**
     * Only this constructor types second as a Function. The branches that cast second to Function0
     * or Function1 are kinds 4, 5, 9 and the fallback.
     */
    constructor(first: Any?, enabled: Boolean, second: Function<*>, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.enabled = enabled
        this.second = second
        this.changed = changed
    }

    constructor(enabled: Boolean, first: Any?, second: Any?, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.enabled = enabled
        this.first = first
        this.second = second
        this.changed = changed
    }

    @Suppress("CyclomaticComplexMethod", "UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // changedArg is ignored. Every target gets the stored changed value with bit 0 set, run
        // through Y.d_2.I. Stored 4 becomes 5 before that call, and stored 5 stays 5.
        val changedInt = Y.d_2.I(this.changed or 1)
        // Each branch casts both fields before calling. For example, kind 8 needs first to be a
        // String and second a Modifier, while kind 12 needs both to be Strings.
        when (this.kind) {
            0 -> T4.a_2.b(this.enabled, this.first as W1_2, this.second as D1_2, composer, changedInt)
            1 -> android.support.v4.media.session.a_2.a(
                this.enabled,
                this.first as Lb.I_2,
                this.second as P_2,
                composer,
                changedInt,
            )
            2 -> I_2.u(this.first as Modifier, this.enabled, this.second as F6.c_2, composer, changedInt)
            3 -> I_2.w(this.first as Modifier, this.second as C.j_2, this.enabled, composer, changedInt)
            4 -> f5.d_2.n(
                this.first as Pair<*, *>,
                this.second as Function1<Any?, Unit>,
                this.enabled,
                composer,
                changedInt,
            )
            5 -> T2.f_2.f(this.first as Modifier, this.second as Function0<Unit>, this.enabled, composer, changedInt)
            6 -> android.support.v4.media.session.a_2.i(
                this.enabled,
                this.first as d1.h_2,
                this.second as N_2,
                composer,
                changedInt,
            )
            7 -> V4.h_2.z(this.enabled, this.first as L9.c_2, this.second as F6.c_2, composer, changedInt)
            8 -> T4.a_2.k(this.first as String, this.second as Modifier, this.enabled, composer, changedInt)
            9 -> x1_2.g(this.first as d1_2, this.enabled, this.second as Function1<Any?, Unit>, composer, changedInt)
            // Kind 10 is the only branch that calls an instance method, on the activity held in
            // first, passing the Pane held in second.
            10 -> (this.first as FinancialConnectionsSheetNativeActivity).m(
                this.second as Pane,
                this.enabled,
                composer,
                changedInt,
            )
            11 -> j7.q_2.m(this.first as tb.f_2, this.enabled, this.second as g0.b_2, composer, changedInt)
            12 -> j6.c_2.d(
                this.first as String,
                this.second as String,
                this.enabled,
                composer,
                changedInt,
            )
            else -> k.a_2.a(this.first as c0_2, this.second as Function1<Any?, Unit>, this.enabled, composer, changedInt)
        }
        // Every branch returns Unit as the Function2 result.
        return Unit
    }
}

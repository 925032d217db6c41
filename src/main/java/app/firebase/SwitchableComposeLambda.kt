/*
 * Two-argument composable lambda that stores every input for one of two calls: kind 0 forwards to
 * T4.a_2.a and kind 1 to I_2.t. Each constructor fixes the kind and fills the shared fields, so
 * what a field holds depends on kind. For kind 0, modifier holds a W1_2 and data a D1_2; for kind
 * 1, they hold a Modifier and a D0_2. The kinds also swap the roles of flags and changedFlags when
 * deriving the changed value passed to Y.d_2.I.
 */
package app.firebase

import android.os.Parcelable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.notice.D0_2
import app.notice.D1_2
import app.notice.W1_2
import kotlin.jvm.internal.Lambda

class SwitchableComposeLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField val kind: Int
    /**
     * Typed Any so it can hold either a Modifier or a W1_2; invoke casts it by kind.
     */
    @JvmField val modifier: Any
    /**
     * Both constructors assign D0_2 or D1_2 to this Parcelable field, so both types are
     * Parcelable.
     */
    @JvmField val data: Parcelable
    @JvmField val enabled: Boolean
    @JvmField val changed: Boolean
    @JvmField val flags: Int
    @JvmField val onAction: Function1<*, *>
    @JvmField val changedFlags: Int

    constructor(
        modifier: Modifier,
        data: D0_2,
        enabled: Boolean,
        changed: Boolean,
        flags: Int,
        onAction: Function1<*, *>,
        changedFlags: Int,
    ) : super(2) {
        // This constructor always sets kind 1, so its values reach I_2.t.
        this.kind = 1
        this.modifier = modifier
        this.data = data
        this.enabled = enabled
        this.changed = changed
        this.flags = flags
        this.onAction = onAction
        this.changedFlags = changedFlags
    }

    constructor(
        enabled: Boolean,
        changed: Boolean,
        onAction: Function1<*, *>,
        account: W1_2,
        data: D1_2,
        flags: Int,
        changedFlags: Int,
    ) : super(2) {
        // Sets kind 0; the account is kept in the modifier field and cast back to W1_2 in invoke.
        this.kind = 0
        this.enabled = enabled
        this.changed = changed
        this.onAction = onAction
        this.modifier = account
        this.data = data
        this.flags = flags
        this.changedFlags = changedFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Any kind other than 0 takes the second branch, though the constructors only ever set 0
        // or 1.
        when (this.kind) {
            0 -> {
                // flags with bit 0 set goes through Y.d_2.I, so 6 becomes 7 before the call.
                // changedFlags is passed unchanged as the last argument.
                val changedInt = Y.d_2.I(this.flags or 1)
                T4.a_2.a(
                    this.enabled,
                    this.changed,
                    this.onAction as Function1<Any?, Unit>,
                    this.modifier as W1_2,
                    this.data as D1_2,
                    composer,
                    changedInt,
                    this.changedFlags,
                )
            }
            else -> {
                // Here changedFlags gets bit 0 forced on, so 0 becomes 1. flags is passed as a
                // plain argument before onAction.
                val changedInt = Y.d_2.I(this.changedFlags or 1)
                I_2.t(
                    this.modifier as Modifier,
                    this.data as D0_2,
                    this.enabled,
                    this.changed,
                    this.flags,
                    this.onAction as Function1<Any?, Unit>,
                    composer,
                    changedInt,
                )
            }
        }
        // changedArg is never read; both branches return Unit.
        return Unit
    }
}

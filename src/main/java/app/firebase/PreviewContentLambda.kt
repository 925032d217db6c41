/*
 * Shared composable lambdas whose two-argument body is chosen by kind. Kinds 0 and 1 both pass the
 * result of T2.f_2.J for the same id to t_2.b. Any other kind calls ka.x_2.a with an fa.b_2 built
 * from fixed flags and NoOpAction.NO_OP_1. Each body first runs the changedArg and 0xb test and
 * calls L() instead when the test gives 2 and x() is true.
 */
package app.firebase

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import Y.*

class PreviewContentLambda(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Only kinds 0 and 1 have their own branches, and their bodies are identical; every other
        // value takes the last branch.
        when (this.kind) {
            0 -> if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as Y.p_2).x()) {
                (composer as Y.p_2).L()
            } else {
                t_2.b(T2.f_2.J(2131231387, composer, 0), null, null, composer, 392, 2)
            }
            1 -> if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as Y.p_2).x()) {
                (composer as Y.p_2).L()
            } else {
                t_2.b(T2.f_2.J(2131231387, composer, 0), null, null, composer, 392, 2)
            }
            else -> if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as Y.p_2).x()) {
                (composer as Y.p_2).L()
            } else {
                // fa.b_2 receives false in every flag slot except the fifth, which is true, plus a
                // null. The shared empty action from NoOpAction fills the action slot.
                ka.x_2.a(
                    fa.b_2(false, false, false, false, true, false, null),
                    NoOpAction.NO_OP_1,
                    composer,
                    56,
                )
            }
        }
        return Unit
    }

    // Three preset instances, all arity 2. ICON and ICON_DUPLICATE draw the same output because
    // kinds 0 and 1 share a body.
    companion object {
        @JvmField
        val ICON = PreviewContentLambda(2, 0)

        @JvmField
        val ICON_DUPLICATE = PreviewContentLambda(2, 1)

        @JvmField
        val STATE_PREVIEW = PreviewContentLambda(2, 2)
    }
}

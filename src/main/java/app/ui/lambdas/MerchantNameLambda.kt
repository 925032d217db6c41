/*
 * Dispatches on variant between two unrelated jobs. Variant 0 treats its arguments as a composer
 * and change flags. It emits f5.d_2.f with text built from a resource id and the literal
 * "MerchantName", passes both empty callbacks, and returns Unit. Any other variant casts its
 * arguments to M9.h_2 and ha.e_2 and returns whatever M9.h_2.a yields.
 */
package app.ui.lambdas

import androidx.compose.runtime.Composer

/** Either composable content showing the merchant name text, or a state update applied on execute. */
class MerchantNameLambda(
    @JvmField val variant: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? {
        return when (variant) {
            0 -> {
                val composer = first as Composer
                if ((second as Number).toInt() and 0xB != 2 || !composer.skipping) {
                    f5.d_2.f(
                        ja.t_2(2131952258, I9.I_2.Y("MerchantName")),
                        false, EmptyCallbackLambda.INSTANCE_A,
                        EmptyCallbackLambda.INSTANCE_B, composer, 3512,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                val state = first as M9.h_2
                val result = second as ha.e_2
                M9.h_2.a(state, result, false, 5)
            }
        }
    }

    companion object {
        @JvmField val INSTANCE_A = MerchantNameLambda(0)
        @JvmField val INSTANCE_B = MerchantNameLambda(1)
    }
}

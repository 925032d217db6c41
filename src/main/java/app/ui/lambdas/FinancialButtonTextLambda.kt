/*
 * Emits one text composable whose string comes from a fixed resource id through a.a_2.N. Variant 0
 * and every other variant differ only in that id. The button scope parameter is never read, and
 * the two shared instances cover both cases.
 */
package app.ui.lambdas

import F.h0_2
import R.I2_2
import androidx.compose.runtime.Composer

/** Button label content; each instance shows its own string resource. */
class FinancialButtonTextLambda(
    @JvmField val variant: Int,
) : Function3<h0_2, Composer, Int, Unit> {
    override fun invoke(
        buttonScope: h0_2,
        composer: Composer,
        changed: Int,
    ) {
        when (variant) {
            // Text is emitted unless the masked change flags equal 16 while the composer can skip;
            // in that case the group is skipped instead.
            0 -> if (changed and 0x51 != 16 || !composer.skipping) {
                I2_2.b(
                    a.a_2.N(2131952257, composer), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.skipToGroupEnd()
            }

            else -> if (changed and 0x51 != 16 || !composer.skipping) {
                I2_2.b(
                    a.a_2.N(2131952256, composer), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    companion object {
        @JvmField val INSTANCE_ENGLISH = FinancialButtonTextLambda(0)
        @JvmField val INSTANCE_OTHER = FinancialButtonTextLambda(1)
    }
}

package app.ui.lambdas

import androidx.compose.runtime.Composer

/** Recomposes one of three composables for the captured argument with updated change flags. */
class ComposableRetryLambda(
    @JvmField val arg: m2.k_2,
    @JvmField val changed: Int,
    @JvmField val variant: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // The incoming changedFlags are ignored. The captured flags are reused with bit 0 set; for
        // example, 6 becomes 7.
        val updatedFlags = Y.d_2.I(changed or 1)
        // 0 and 1 select their own targets; every other variant uses V4.h_2.t.
        when (variant) {
            0 -> f5.d_2.e(arg, composer, updatedFlags)

            1 -> V4.h_2.m(arg, composer, updatedFlags)

            else -> V4.h_2.t(arg, composer, updatedFlags)
        }
    }
}

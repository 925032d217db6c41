/*
 * Acts as one callback whose behavior is fixed by the kind given at construction. Kinds 0, 2 and 3
 * only refresh the owner's description, and kind 1 first caps the pool-count stepper. Any other
 * kind confirms removal: it dismisses the dialog, posts a "poolPlayConfig" fragment result naming
 * this pool play for removal, and navigates back.
 */
package app.tournament

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class ConfigStepperHandler(
    private val owner: PoolPlaySetupFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                owner.updateDescription()
            }
            1 -> {
                // Caps pools with integer division: 10 teams with minTeamsPerPool 4 gives a maximum
                // of 2. A minTeamsPerPool of zero throws ArithmeticException.
                owner.poolCountStepper.setMax(owner.numTeamsStepper.getValue() / owner.game.minTeamsPerPool)
                owner.updateDescription()
            }
            2 -> {
                owner.updateDescription()
            }
            3 -> {
                owner.updateDescription()
            }
            else -> {
                // A null or non-ConfirmDialog argument throws ClassCastException here, before
                // anything is dismissed or posted.
                val cvc = p1 as ConfirmDialog
                cvc.dismiss()
                owner.setFragmentResult(
                    "poolPlayConfig",
                    bundleOf(
                        "removePoolPlay" to true,
                        "removalId" to owner.poolPlayId,
                    ),
                )
                (owner.activity as? NavigationActivity)?.popBackTo(null)
            }
        }
    }
}

/*
 * Runs one of two pool-play actions, chosen by mode, when invoked as a function.
 */
package app.tournament

import app.model2.DialogFactory

class PoolPlayActions(private val fragment: PoolPlaySetupFragment, private val mode: Int) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                fragment.showMatchConfigDialog()
            }

            else -> {
                val poolPlayFragment = fragment
                // Any mode other than 0 shows a confirmation dialog with ConfigStepperHandler mode
                // 4 passed as its handler.
                DialogFactory.newMessageDialog(
                    "Are you sure you want to remove this pool play?", "Yes", null, null, ConfigStepperHandler(poolPlayFragment, 4),
                ).show(poolPlayFragment.parentFragmentManager, "removepoolplayconfirm")
            }
        }
    }
}

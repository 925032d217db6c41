/*
 * Handles three clicks on the pool play setup screen, and kind selects which: 0 opens the match
 * configuration dialog, 1 validates and saves the pool play, and any other value asks to remove
 * it. Saving reads the fragment's steppers, splits the teams into pools and checks pool sizes and
 * matches per court. It stops at the first failed check and shows a message dialog. A valid setup
 * is built into a Stage and delivered as the "poolPlayConfig" fragment result, and the activity
 * pops back if it implements BracketActivityCallback.
 */
package app.tournament

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.model2.ConfirmDialogBuilder
import app.model2.Stage as PoolPlayConfig
import app.dialogs.MessageDialog
import kotlin.math.ceil

class PoolPlayClickListener(
    val owner: PoolPlaySetupFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
        0 -> owner.showMatchConfigDialog()
        1 -> {
            val b = owner
            val game = b.game
            var numTeams = game.remainingSlots(b.matchId)
            // When the team-count row is shown, its stepper value replaces the number of slots
            // still open in the game.
            if (b.numTeamsContainer.visibility == View.VISIBLE) {
                numTeams = b.numTeamsStepper.getValue()
            }
            val numPools = b.poolCountStepper.getValue()
            val poolSizes = arrayListOf<Int>()
            var remaining = numTeams
            // Spread the teams over the pools, larger pools first
            for (i in 0 until numPools) {
                // Each pool takes the ceiling of the remaining teams divided by the remaining
                // pools, so pool sizes differ by at most one. For example, 10 teams in 3 pools
                // gives ceil(10/3)=4, then ceil(6/2)=3, then 3.
                val poolSize = ceil(remaining.toDouble() / (numPools - i)).toInt()
                poolSizes.add(poolSize)
                remaining -= poolSize
            }
            // This is integer division: with 2 players per team the minimum is 4 for single
            // entries and 2 when entryCount is 2.
            val minTeams = b.gameConfig.playersPerTeam() * 2 / b.entryCount
            // Rotating setups are checked against this computed minimum; the others use the game's
            // fixed minTeamsPerPool.
            if (b.isRotating) {
                if (poolSizes.any { it < minTeams }) {
                    MessageDialog.newInstance(
                        "Each pool must have at least $minTeams ${
                            if (
                                b.entryCount == 1
                            ) {
                                "players"
                            } else {
                                "team entries"
                            }
                        }.",
                        "Invalid Set-Up"
                    ).show(b.parentFragmentManager, "tppc_tem")
                    return
                }
            } else {
                if (poolSizes.any { it < game.minTeamsPerPool }) {
                    MessageDialog.newInstance(
                        "Each pool must have at least ${game.minTeamsPerPool} teams.",
                        "Invalid Set-Up"
                    ).show(b.parentFragmentManager, "tppc_pm")
                    return
                }
            }
            // The first pool is the largest, so its size is what goes to choose; when there are no
            // pools the size falls back to 1.
            val poolPlayId = (PoolPlaySetupFragment.choose(poolSizes.firstOrNull() ?: 1))
            val numBatches = poolPlayId / b.binding!!.teamCountStepper.getValue()
            // The limit of 15 matches per court applies only to non-rotating setups.
            if (!b.isRotating && numBatches > 15) {
                MessageDialog.newInstance(
                    "Too many matches per court ($numBatches). Pool play will take too long!",
                    "Invalid Set-Up"
                ).show(b.parentFragmentManager, "tc_tmm")
            } else {
                val config = PoolPlayConfig(
                    b.poolPlayId,
                    b.poolCountStepper.getValue(),
                    b.binding!!.teamCountStepper.getValue(),
                    b.matchesPerEntryStepper.getValue(),
                    b.entryCount,
                    b.gameConfig.playersPerTeam(),
                )
                // The name, source results and match configs are collected only when initConfig is
                // false.
                if (!b.initConfig) {
                    val subtitle = b.binding!!.nameEditText.text.toString().trim()
                    if (subtitle.isBlank()) {
                        MessageDialog.newInstance(
                            "Name is required.",
                            "Pool Play Name"
                        ).show(b.parentFragmentManager, "tppc_pn")
                        return
                    }
                    config.name = subtitle
                    if (b.poolPlay?.requiresSourceResults() == true) {
                        val matchId = b.selectedTeamId
                        if (matchId == null) {
                            MessageDialog.newInstance(
                                "Must select what results to use.",
                                "Pool Play"
                            ).show(b.parentFragmentManager, "tppc_psrc")
                            return
                        }
                        // When source results are required, the selected team id becomes the
                        // cutoff and numTeamsStepper supplies the tiebreak limit.
                        config.cutoff = matchId
                        config.tiebreakLimit = b.numTeamsStepper.getValue()
                    }
                    b.matchConfigs?.let { config.configs = it }
                }
                val args = bundleOf("poolPlay" to config, "continueStep" to b.continueMode)
                b.setFragmentResult("poolPlayConfig", args)
                val activity = b.activity
                if (activity is BracketActivityCallback) {
                    activity.popBackTo(null)
                }
            }
        }
        else -> {
            val b = owner
            ConfirmDialogBuilder.build(
                "Are you sure you want to remove this pool play?",
                "Yes",
                onConfirm = ConfigStepperHandler(b, 4)
            ).show(b.parentFragmentManager, "removepoolplayconfirm")
        }
        }
    }
}

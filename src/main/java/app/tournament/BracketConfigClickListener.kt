/*
 * Validates the bracket setup form and, when every check passes, builds a BracketPlay and returns
 * it to the previous screen through FragmentResultBus. It also shows the double-elimination help
 * text and asks for confirmation before a bracket is removed. Each instance is bound to one action
 * code at construction, and onClick branches on that code. The stepper, switch and text values are
 * read straight from owner.binding at click time, and the listener stores nothing, so the form is
 * checked afresh on every tap.
 */
package app.tournament

import android.view.View
import app.dialogs.MessageDialog
import app.fragments.FragmentResultBus
import app.model2.BracketPlay
import app.model2.ConfirmDialogBuilder
import app.text.StringUtils
import app.text.trimText
import bundles.BundleUtils as MapBuilder2
import kotlin.math.pow

class BracketConfigClickListener(
    private val owner: BracketSetupFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Action 0 shows help and action 1 saves. Any other value opens a confirmation whose
        // choice is handled by BracketPlayConfigCallback with code 2.
        when (action) {
            0 -> MessageDialog.newMessageDialog(
                "If you turn on Double Elimination, then when you generate this " +
                    "\"winners\" bracket, a corresponding \"contenders\" bracket will also " +
                    "be generated.\n\nLosers from the winners bracket will be sent to the " +
                    "contenders bracket and have a chance to work their way back to the " +
                    "winners bracket.\n\n" +
                    "If \"mix up contenders\" is on, then the contenders bracket will be set " +
                    "up in a way that reduces chances of repeat matchups. If off, then the " +
                    "contenders bracket will strictly favor bracket seeding.\n\n" +
                    "You can optionally start some teams in the contenders bracket, which " +
                    "means those teams are out on their first loss.",
                "Double Elim Bracket"
            ).show(owner.parentFragmentManager, "tbpc_dep")
            // The checks run in a fixed order and stop at the first failure, each with its own
            // dialog: team size, player capacity, name, result source, then the double-elimination
            // minimum. A result is sent only when all of them pass.
            1 -> {
                val teamCount = owner.binding.numTeamsStepper.getValue()
                // Players needed is the team count times the players per team, so 8 teams of 4
                // need 32.
                val totalNeeded = teamCount * owner.binding.teamSizeStepper.getValue()
                // The team size must be at least the entry size and divisible by it. With an entry
                // size of 2, sizes 2, 4 and 6 pass, while 3 or 5 are rejected.
                if (owner.binding.teamSizeStepper.getValue() < owner.teamSize ||
                    owner.binding.teamSizeStepper.getValue() % owner.teamSize != 0
                ) {
                    MessageDialog.newMessageDialog(
                        "Team Size must be a multiple of the team entry size (" +
                            owner.teamSize + ").",
                        "Invalid Bracket"
                    ).show(owner.parentFragmentManager, "tbpc_ts")
                } else if (totalNeeded > (owner.game.getSpotLimit(owner.gameId) *
                        owner.teamSize)
                ) {
                    MessageDialog.newMessageDialog(
                        "This bracket is too large. (Requires " + totalNeeded +
                            " players, but available player count is " +
                            (owner.game.getSpotLimit(owner.gameId) * owner.teamSize) + ".)",
                        "Invalid Bracket"
                    ).show(owner.parentFragmentManager, "tbpc_btl")
                } else {
                    // The name is trimmed first, so a name made only of spaces counts as empty.
                    val name = trimText(owner.binding.bracketNameText.getText().toString()).toString()
                    if (StringUtils.isEmpty(name)) {
                        MessageDialog.newMessageDialog("Name is required.", "Bracket Name")
                            .show(owner.parentFragmentManager, "tbpc_bn")
                    } else if (owner.binding.sourcePoolLayout.getVisibility() == View.VISIBLE &&
                        owner.selectedPoolId == null
                    ) {
                        MessageDialog.newMessageDialog(
                            "Must select what results to use.",
                            "Bracket Play"
                        ).show(owner.parentFragmentManager, "tbpc_ppsrc")
                    } else {
                        if (owner.binding.doubleElimSwitch.isChecked()) {
                            // Double elimination needs 2 raised to stage.level + 2 teams: level 0
                            // needs 4, level 1 needs 8 and level 2 needs 16.
                            val requiredTeams =
                                2.0.pow((owner.stage.level + 2).toDouble()).toInt()
                            if (owner.binding.numTeamsStepper.getValue() < requiredTeams) {
                                MessageDialog.newMessageDialog(
                                    "Bracket must have " + requiredTeams +
                                        " or more teams for this double elimination " +
                                        "configuration.",
                                    "Bracket Play"
                                ).show(owner.parentFragmentManager, "tbpc_dembsm")
                                // Returning here leaves the form open and sends no result, so the
                                // user can raise the team count and save again.
                                return
                            }
                        }
                        val bracket = BracketPlay(
                            owner.bracketId,
                            name,
                            owner.selectedPoolId,
                            owner.binding.teamSizeStepper.getValue(),
                            owner.binding.numTeamsStepper.getValue()
                        )
                        bracket.games = owner.extraTeams
                        bracket.isActive = owner.binding.doubleElimSwitch.isChecked()
                        bracket.stage = owner.stage
                        bracket.hasBronzeMatch = owner.binding.hasBronzeMatchSwitch.isChecked()
                        bracket.roundIndex = owner.binding.roundStepper.getValue()
                        // The bracket goes out under bracketPlayConfig together with
                        // owner.continuing and owner.pendingChange. The result is set before
                        // popBackTo(null) leaves this screen.
                        FragmentResultBus.setFragmentResult(
                            owner,
                            "bracketPlayConfig",
                            MapBuilder2.buildBundle(
                                Pair("bracketPlay", bracket),
                                Pair("continueStep", owner.continuing),
                                Pair("applyToContender", owner.pendingChange)
                            )
                        )
                        (owner.activity as? NavigationActivity)?.popBackTo(null)
                    }
                }
            }
            else -> ConfirmDialogBuilder.newMessageDialog(
                "Are you sure you want to remove this bracket?",
                "Yes",
                null,
                null,
                BracketPlayConfigCallback(owner, 2)
            ).show(owner.parentFragmentManager, "removebracketplayconfirm")
        }
    }
}

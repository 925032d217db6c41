/*
 * Handles clicks on TournamentSetupFragment controls; the action code picks the behavior. Actions
 * 0 and 3 show information dialogs. Action 1 saves the config and pushes a new game fragment.
 * Action 2 checks the minimum player count, then saves and pushes a dialog for the first bracket
 * play. Any other action checks the setup and either returns the settings as the
 * "tConfigFragResult" fragment result and pops back (when viewRef is null) or has the GameCreator
 * behind viewRef build the game. saveGameConfig runs before each navigation.
 */
package app.tournament

import android.view.View
import android.widget.Switch
import app.ui4.FragmentFactory
import app.dialogs.MessageDialog
import app.model2.ConfirmDialogBuilder
import app.util2.ListUtils2
import bundles.BundleUtils
import app.fragments.FragmentResultBus

class SetupOptionClickListener(private val owner: TournamentSetupFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            0 -> {
                val m = "If this option is enabled, players will sign up individually and you as the organizer " +
                        "will assign them to teams prior to pool/bracket play."
                owner.showMessageDialog("Organizer/s Assign Teams", m)
            }
            1 -> {
                // Saves the current settings before leaving the screen.
                owner.saveGameConfig()
                val f = FragmentFactory.newGameFragment(owner.game, null, 1, true)
                (owner.activity as? NavigationActivity)?.pushFragment(f)
            }
            2 -> {
                // Example: 2 players per team needs at least 8 players. A game with minPlayers 6
                // gets the "Not Enough Players" dialog.
                val minPlayers = owner.game.gameType.playersPerTeam() * 4

                if (owner.game.minPlayers < minPlayers) {
                    val msg = "The minimum player count must be at least $minPlayers to add a ${owner.game.gameType} bracket."
                    MessageDialog.newMessageDialog(msg, "Not Enough Players")
                        .show(owner.parentFragmentManager, "tc_mpc")
                } else {
                    owner.saveGameConfig()
                    // Requires a non-null tournament with at least one bracket play; only the
                    // first entry's id is used.
                    val cfg = owner.game.tournament!!.bracketPlays[0]
                    val f = ConfirmDialogBuilder.newGameDialog(owner.game, null, cfg.id, true)
                    (owner.activity as? NavigationActivity)?.pushFragment(f)
                }
            }
            3 -> {
                MessageDialog.newMessageDialog("Turn on if this tournament will just be used " +
                        "for testing purposes. This will allow you some extra functionality like " +
                        "the ability to quickly fill in all pool play match scores.\n\n" +
                        "Note that you can also create TEST events directly from the event " +
                        "menu of a non-TEST event. For example, if you want to run tests using " +
                        "the latest participant list of an upcoming tournament.\n\nTEST events " +
                        "cannot be public events.", "TEST Event")
                    .show(owner.parentFragmentManager, "tc_testeventinfo")
            }
            else -> {
                // Example: with 4 players per team, an entry size of 2 passes, while 3 leaves a
                // remainder of 1 and shows the dialog.
                if (owner.game.gameType.playersPerTeam() % owner.teamEntrySizeStepper.getValue() != 0) {
                    val m = "Team Entry Size must be a divisor of ${owner.game.gameType.playersPerTeam()}."
                    MessageDialog.newMessageDialog(m, "Team Entry Size")
                        .show(owner.parentFragmentManager, "tc_no_tmnt")
                } else {
                    // At least one of pool play or bracket play must be on; otherwise it returns
                    // before anything is saved.
                    if (!owner.poolPlaySwitch.isChecked && !owner.bracketPlaySwitch.isChecked) {
                        val m = "You must have pool play or bracket play."
                        MessageDialog.newMessageDialog(m, "No Tournament")
                            .show(owner.parentFragmentManager, "tc_no_tmnt")
                        return
                    }
                    owner.saveGameConfig()
                    // testEvent is read from the switch at binding.targetGameButton after the
                    // config is saved.
                    owner.game.testEvent = (owner.binding!!.targetGameButton as Switch).isChecked
                    var isNewEvent = false
                    // Coed 1:1 ratio is only allowed when players are not assigned to teams by the organizer
                    // and the sign-up size is smaller than the pool play team size
                    if (owner.game.coedSplit && !(owner.binding!!.searchInput as Switch).isChecked) {
                        // A null viewRef marks a new event, the same test used at the final
                        // branch.
                        if (owner.viewRef == null) {
                            isNewEvent = true
                        }
                        // The two empty branches let the flow continue. A new event passes when
                        // the entry size is below the team size, e.g. 2 against 4. An existing
                        // event passes when its first pool play still has matches left. Every
                        // other case shows the dialog and stops.
                        if (isNewEvent && owner.teamEntrySizeStepper.getValue() < owner.game.gameType.playersPerTeam()) {
                        } else if (!isNewEvent && owner.game.tournament?.poolPlays?.let { ListUtils2.firstOrNull(it) }?.hasMatchesLeft() == true) {
                        } else {
                            // The advice changes with isNewEvent, between editing the event and
                            // going back.
                            val m = "Coed 1:1 ratio is currently only supported for tournaments if team sign-up size " +
                                    "is smaller than the team size during pool play.\n\n" +
                                    "If you want, for example, teams to sign up as M/W or M/M/W/W, then " +
                                    "${if (isNewEvent) "edit the event to" else "go back and"} " +
                                    "turn off 1:1 ratio. And make it clear in the title/description " +
                                    "that players should sign up as a coed team."
                            MessageDialog.newMessageDialog(m, "Tournament Mode")
                                .show(owner.parentFragmentManager, "tc_coed_shuffle")
                            return
                        }
                    }
                    if (owner.viewRef == null) {
                        // These values return to the caller through the fragment result, and the
                        // back stack is then popped.
                        val dataP = arrayOf("teamEntrySize" to owner.teamEntrySizeStepper.getValue(),
                            "adminFormsTeams" to (owner.binding!!.searchInput as Switch).isChecked,
                            "poolPlay" to owner.poolPlaySwitch.isChecked,
                            "bracketPlay" to owner.bracketPlaySwitch.isChecked)
                        FragmentResultBus.setFragmentResult(owner, "tConfigFragResult",
                            BundleUtils.toBundle(*dataP))
                        (owner.activity as? NavigationActivity)?.popBackTo(null)
                    } else {
                        // A null result, from a missing GameCreator or from createGame returning
                        // null, shows the "Tournament Creation Issue" dialog in place of
                        // navigating.
                        val f = (owner.viewRef?.get() as? GameCreator)?.createGame(owner.game)
                        if (f != null) {
                            (owner.activity as? NavigationActivity)?.pushFragment(f)
                        } else {
                            MessageDialog.newMessageDialog("Unable to create tournament. Please recreate event.",
                                "Tournament Creation Issue")
                                .show(owner.parentFragmentManager, "tc_no_post")
                        }
                    }
                }
            }
        }
    }
}

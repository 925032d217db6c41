/*
 * Runs one of two bracket-play actions for a BracketSetupFragment, picked by the action code given
 * at construction. Code 0 opens a match configuration dialog for the fragment's current bracket.
 * Any other code asks for confirmation before removing it.
 */
package app.tournament

import app.model2.DialogFactory
import androidx.core.os.bundleOf

class BracketPlayActions(private val action: Int,
                         private val ownerFragment: BracketSetupFragment
): () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                // Nothing is shown when there is no current division, or when the division has no
                // bracket play matching the fragment's bracketId.
                ownerFragment.currentDivision?.let { div ->
                    div.findBracketPlay(ownerFragment.bracketId)?.let {  bp ->
                        MatchConfigDialog().apply {
                            arguments = bundleOf(
                                "BV_GAME" to ownerFragment.game,
                                "BV_DID" to ownerFragment.gameId,
                                "BV_CFG_TYPE" to BracketConfigType.BracketPlay,
                                "BV_BRCKT" to bp
                            )
                            // The dialog hands new configurations back to the fragment through
                            // handleNewMatchConfigs.
                            callback = ownerFragment::handleNewMatchConfigs
                            hasLastSet = true
                        }.apply {
                            // Facilities can be edited only while the owner fragment's continuing
                            // flag is set.
                            facilitiesEnabled = ownerFragment.continuing
                        }.show(
                            ownerFragment.parentFragmentManager,
                            "tbpc_editdmc"
                        )
                    }
                }
            }
            else -> {
                DialogFactory.newMessageDialog(
                    "Are you sure you want to remove this bracket?",
                    "Yes",
                    onConfirm = BracketPlayConfigCallback(ownerFragment, 2)
                ).show(ownerFragment.parentFragmentManager, "removebracketplayconfirm")
            }
        }
    }
}

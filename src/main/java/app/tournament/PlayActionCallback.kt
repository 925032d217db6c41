/*
 * Failure handler for adding, removing or editing bracket or pool play. The variant picks the
 * start button, fallback message, dialog title and dialog tag. show then restores the button if
 * asked, shows the server message or the fallback in a dialog, and hides the seeding panel.
 */
package app.tournament

import android.view.View
import app.dialogs.AuthTaskContinuation

internal class PlayActionCallback (
    private val showProgress: Boolean,
    private val fragment: TournamentStatusFragment,
    private val variant: Int
) :
    (Any?) -> Unit {
    override fun invoke(message: Any?) {
        // Variants 0, 2 and 4 use the bracket button; 1, 3 and any other value use the pool
        // button.
        when (variant) {
            0 -> {
                show(fragment.getStartBracketButton(), "Failed to add bracket play.",
                    "Add Bracket Play", "tst_addbply", message as String?)
            }
            1 -> {
                show(fragment.getStartPoolButton(), "Failed to add pool play.",
                    "Add Pool Play", "tst_apply", message as String?)
            }
            2 -> {
                show(fragment.getStartBracketButton(), "Failed to remove bracket play.",
                    "Remove Bracket Play", "tst_rbply", message as String?)
            }
            3 -> {
                show(fragment.getStartPoolButton(), "Failed to remove pool play.",
                    "Remove Pool Play", "tst_rpply", message as String?)
            }
            4 -> { 
                show(fragment.getStartBracketButton(), "Failed to edit bracket play.",
                    "Edit Bracket Play", "tst_ftebp", message as String?)
            }
            else -> {
                show(fragment.getStartPoolButton(), "Failed to edit pool play.",
                    "Edit Pool Play", "tst_eppe", message as String?)
            }
        }
    }

    private fun show(button: View, defaultText: String, title: String, tag: String, errText: String?) {
        // showProgress holds whether the button was visible before TournamentActions hid it, so
        // only a button that was showing comes back.
        if (showProgress) {
            button.visibility = View.VISIBLE
        }
        AuthTaskContinuation.newMessageDialog(
            errText?:defaultText, title).show(
            fragment.parentFragmentManager, tag)
        fragment.setSeedingPanelVisible(false)
    }
}

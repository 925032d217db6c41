/*
 * Shows or hides a configure button on TournamentSetupFragment to match its switch: mode 0 handles
 * pool play, and any other mode handles the bracket. Nothing happens while owner.viewRef is null.
 * The switch's own isChecked is read rather than the callback argument.
 */
package app.tournament

import android.view.View
import android.widget.CompoundButton

class VisibilityToggleListener(
    private val owner: TournamentSetupFragment,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            0 -> if (owner.viewRef != null) {
                owner.poolPlayConfigureButton.visibility = if (owner.poolPlaySwitch.isChecked) View.VISIBLE else View.GONE
            }
            else -> if (owner.viewRef != null) {
                owner.bracketConfigureButton.visibility = if (owner.bracketPlaySwitch.isChecked) View.VISIBLE else View.GONE
            }
        }
    }
}

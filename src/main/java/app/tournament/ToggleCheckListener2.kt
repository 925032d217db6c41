/*
 * Code 0 refreshes the gender picker, and any other code reacts to the attending switch.
 */
package app.tournament

import android.widget.CompoundButton

class ToggleCheckListener2(
    private val owner: JoinGameDialog,
    private val action: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (action) {
            0 -> owner.updateGenderPicker()
            else -> {
                // The spectator switch is always cleared. It and the plus-ones stepper are enabled
                // only while attending, and the spectator switch also needs allowNonplayers.
                // Leaving resets plus-ones to 0.
                owner.getAttendAsSpectatorSwitch().setChecked(false)
                owner.getAttendAsSpectatorSwitch().setEnabled(
                    owner.getImAttendingSwitch().isChecked() && owner.game.allowNonplayers
                )
                owner.getPlusOnesStepper().setEnabled(
                    owner.getImAttendingSwitch().isChecked()
                )
                if (!owner.getImAttendingSwitch().isChecked()) {
                    owner.getPlusOnesStepper().setValue(0)
                }
            }
        }
    }
}

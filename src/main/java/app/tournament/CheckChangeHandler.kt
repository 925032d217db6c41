/*
 * Reacts to switch toggles on an EventFormFragment, with the action code picking which dependent
 * controls to refresh. The checked state passed in is ignored, and each branch rereads the
 * fragment's switches instead.
 */
package app.tournament

import android.view.View
import android.widget.CompoundButton

class CheckChangeHandler(private val action: Int,
                         private val ownerFragment: EventFormFragment
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (action) {
            0 -> ownerFragment.updateCapacityVisibility()
            // Unchecks spectating on every toggle, and allows it only when the organizer attends
            // and spectators are allowed. Plus-ones are disabled and zeroed when the organizer is
            // not attending.
            1 -> {
                ownerFragment.run {
                    organizerSpectatingSwitch.isChecked = false
                    organizerSpectatingSwitch.isEnabled = organizerAttendingSwitch.isChecked
                            && allowSpectatorsSwitch.isChecked
                    plusOnesStepper.isEnabled = organizerAttendingSwitch.isChecked
                    if (!organizerAttendingSwitch.isChecked) {
                        plusOnesStepper.setValue(0)
                    }
                }
            }
            2 -> {
                ownerFragment.run {
                    // Hides gender picks for a spectating organizer, but only while coed split is
                    // on; otherwise their visibility is left unchanged.
                    if (coedSplitSwitch.isChecked) {
                        genderPickViews.visibility = if (organizerSpectatingSwitch.isChecked) View.GONE else View.VISIBLE
                    }
                }
            }
            else -> {
                ownerFragment.run {
                    organizerSpectatingSwitch.isEnabled = organizerAttendingSwitch.isChecked
                            && allowSpectatorsSwitch.isChecked
                }
            }
        }
    }

}

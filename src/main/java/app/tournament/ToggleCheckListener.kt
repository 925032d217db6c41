/*
 * Keeps the dependent switches of a PublicDetailsDialog in step: kind 0 reacts to the public
 * switch and any other kind to the open-access switch.
 */
package app.tournament

import android.widget.CompoundButton

public class ToggleCheckListener(private val owner: PublicDetailsDialog, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when(kind) {
            // Turning public off disables show-profile and open access and clears them. Turning it
            // on enables both and checks show-profile, while open access keeps its value.
            0 -> {
                owner.showProfileSwitch.isEnabled = owner.publicSwitch.isChecked
                owner.showProfileSwitch.isChecked = owner.publicSwitch.isChecked
                owner.openAccessSwitch.isEnabled = owner.publicSwitch.isChecked
                if(!owner.publicSwitch.isChecked) owner.openAccessSwitch.isChecked = false
                if(owner.notifyNearbyEnabled) {
                    owner.notifyNearbySwitch.isEnabled = owner.publicSwitch.isChecked
                    owner.notifyNearbySwitch.isChecked = owner.publicSwitch.isChecked
                }
            }
            else -> {
                // Open access forces show-profile on and locks it; clearing open access unlocks it
                // without unchecking it.
                owner.showProfileSwitch.isEnabled = !owner.openAccessSwitch.isChecked
                if(owner.openAccessSwitch.isChecked) owner.showProfileSwitch.isChecked = true
            }
        }
    }
}

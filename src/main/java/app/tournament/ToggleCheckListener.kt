package app.tournament

import android.widget.CompoundButton

public class ToggleCheckListener(private val owner: PublicDetailsDialog, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when(kind) {
            // The public switch drives the others. Show and open are enabled only while public,
            // and unpublishing clears open.
            0 -> {
                owner.show.isEnabled = owner.pub.isChecked
                owner.show.isChecked = owner.pub.isChecked
                owner.open.isEnabled = owner.pub.isChecked
                if(!owner.pub.isChecked) owner.open.isChecked = false
                // notifyNearby follows the public switch only when that feature is enabled.
                if(owner.notifyNearbyEnabled) {
                    owner.notifyNearby.isEnabled = owner.pub.isChecked
                    owner.notifyNearby.isChecked = owner.pub.isChecked
                }
            }
            else -> {
                // Open forces show on and locks it until open is cleared.
                owner.show.isEnabled = !owner.open.isChecked
                if(owner.open.isChecked) owner.show.isChecked = true
            }
        }
    }
}

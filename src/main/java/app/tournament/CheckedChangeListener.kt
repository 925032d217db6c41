/*
 * Keeps an all chip and three filter checks on an ExploreFragment in step, and reapplies the
 * filters after every change.
 */
package app.tournament

import android.widget.CompoundButton

class CheckedChangeListener(val fragment: ExploreFragment, val inata: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (inata) {
            // Checking the all chip checks all three; unchecking it leaves them as they are.
            0 -> {
                if (isChecked) {
                    fragment.binding2!!.firstCheck.isChecked = true
                    fragment.binding2!!.secondCheck.isChecked = true
                    fragment.binding2!!.thirdCheck.isChecked = true
                }
                fragment.applyFilters()
            }
            1 -> {
                // Cases 1, 2 and any other value behave alike: unchecking one check clears the all
                // chip, while checking it changes nothing else.
                if (!isChecked) {
                    fragment.allChip.isChecked = false
                }
                fragment.applyFilters()
            }
            2 -> {
                if (!isChecked) {
                    fragment.allChip.isChecked = false
                }
                fragment.applyFilters()
            }
            else -> {
                if (!isChecked) {
                    fragment.allChip.isChecked = false
                }
                fragment.applyFilters()
            }
        }
    }
}

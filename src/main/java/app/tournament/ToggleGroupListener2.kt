/*
 * Acts only when a button becomes checked: with inata 0, setCoedVisible gets true just when btnMW
 * is the checked button; otherwise organizerOnly is set to true, and this listener never sets it
 * back.
 */
package app.tournament

import com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener as ToggleCheckedListener
import com.google.android.material.button.MaterialButtonToggleGroup
import com.kg.torvevik.R

class ToggleGroupListener2(val owner: EventFormFragment, val inata: Int) : ToggleCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (isChecked) {
            if (inata == 0) {
                owner.setCoedVisible(checkedId == R.id.btnMW)
            }
            else {
                owner.organizerOnly = true
            }
        }
    }
}

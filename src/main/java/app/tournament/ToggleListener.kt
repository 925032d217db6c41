package app.tournament

import android.widget.CompoundButton

class ToggleListener(val owner : MatchConfigDialogFragment, val kind : Int)
    : CompoundButton.OnCheckedChangeListener
{
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean)
    {
        // Any kind other than 0 calls syncLastSetCap; the checked state itself is never read.
        when(kind)
        {
            0 -> owner.syncCapAmount()
            else -> owner.syncLastSetCap()
        }
    }
}

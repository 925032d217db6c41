/*
 * Refreshes the invite preview on RecurringEventFragment whenever a toggle changes: every kind, 0
 * to 5 and any other, calls updateInvitePreview, and neither the button nor its checked state is
 * read.
 */
package app.tournament

import android.widget.CompoundButton

internal class ToggleListener2(private val owner: RecurringEventFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        when (kind) {
            0 -> { owner.updateInvitePreview() }
            1 -> { owner.updateInvitePreview() }
            2 -> { owner.updateInvitePreview() }
            3 -> { owner.updateInvitePreview() }
            4 -> { owner.updateInvitePreview() }
            5 -> { owner.updateInvitePreview() }
            else -> { owner.updateInvitePreview() }
        }
    }
}

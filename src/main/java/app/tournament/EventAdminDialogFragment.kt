package app.tournament

import androidx.fragment.app.DialogFragment

/**
 * The event admin dialog that hosts the attendee screens; the attendee removal dialog it opens
 * reports a done removal through handleRemove.
 */
abstract class EventAdminDialogFragment : DialogFragment() {
    abstract fun handleRemove()
}

/*
 * Opens the attendee edit dialog for one item; kind 0 passes true as the second argument and any
 * other kind passes false.
 */
package app.tournament

import android.view.View
import app.model2.Attendee

class ToggleClickListener(private val fragment: GameAttendeesFragment, private val item: Attendee, private val kind: Int): (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                fragment.openEditDialog(item, true)
            }
            else -> {
                fragment.openEditDialog(item, false)
            }
        }
    }
}

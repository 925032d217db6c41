/*
 * Click listener that opens the contact screen of the owning LessonPlaceFragment, whatever its
 * mode.
 */
package app.tournament

import android.view.View

class OwnerClickListener(val owner: LessonPlaceFragment, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> owner.openContact()
            else -> owner.openContact()
        }
    }
}

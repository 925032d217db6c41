/*
 * Handles the choice dialog's buttons: code 0 confirms the current selection, code 1 takes the
 * first of itemIds, and any other code clears the error.
 */
package app.tournament

import android.view.View
import app.util2.ListUtils2

class OptionSelectListener(
    private val owner: ChoiceFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (owner.initialSelect == null) {
                    owner.showError("Must select an option.")
                } else {
                    // The dialog is dismissed before the listener receives the owner and the
                    // chosen value. With no selection, an error shows and the dialog stays open.
                    owner.dismiss()
                    (owner.listener as ((Any?, Any?) -> Any?)?)?.invoke(owner, owner.initialSelect!!)
                }
            }
            1 -> {
                owner.initialSelect = ListUtils2.pickFirst(owner.itemIds)
                if (owner.initialSelect == null) {
                    owner.showError("Must select an option.")
                } else {
                    owner.dismiss()
                    (owner.listener as ((Any?, Any?) -> Any?)?)?.invoke(owner, owner.initialSelect!!)
                }
            }
            else -> owner.hideError()
        }
    }
}

/*
 * Reuses the player-list dialog as a one-field court renaming dialog. The current name comes in
 * through the arguments and is read in onCreate, then placed in the input once the view exists.
 * Submitting posts the trimmed name as a fragment result, unless the error cover is showing.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class EditCourtNameDialogFragment : EditPlayerListDialog() {
    private var courtName: String = ""
    public override fun submitList() {
        // When the error cover is visible, pressing submit only dismisses, and no result is
        // posted.
        if (errorMsgCoverView.visibility==View.VISIBLE) dismiss()
        else{
            val nameVal = inputField.text.toString().trim()
            if(nameVal.isBlank()){
                showError("Name cannot be empty.")
            }else{
                // A listener must register under "addEditMyListDialog" and read "nameVal" to
                // receive the new name.
                setFragmentResult("addEditMyListDialog",
                    bundleOf("nameVal" to nameVal))
                dismiss()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courtName = arguments?.getString("BV_INAME","")?:""
    }
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleLabel.text = "Change Court Name"
        createButton.text = "Save"
        fieldInputLabel.text = "Court Name"
        inputField.setText(courtName)
    }
}

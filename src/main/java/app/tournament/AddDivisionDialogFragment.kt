/*
 * Adapts the player list dialog into an Add Division prompt. A non-blank, trimmed name is sent
 * back through FragmentResultBus and the dialog then closes.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import bundles.BundleUtils
import app.fragments.FragmentResultBus

class AddDivisionDialogFragment: EditPlayerListDialog()
{
    override fun submitList()
    {
        // While the error cover shows, submitting only closes the dialog and sends nothing.
        if(errorMsgCoverView.visibility == View.VISIBLE)
        {
            dismiss()
        }
        else
        {
            // The name is trimmed first, so input made only of whitespace counts as blank; it
            // shows an error and the dialog stays open.
            val name = inputField.text.toString().trim()
            if(name.isBlank())
            {
                showError("Name cannot be empty.")
            }
            else
            {
                // Listeners must use the key AddDivisionDialogFragment and read the name under
                // nameVal.
                FragmentResultBus.sendResult(this, "AddDivisionDialogFragment", BundleUtils.createArgs("nameVal" to name))
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        titleLabel.text = "Add Division"
        createButton.text = "Add"
        fieldInputLabel.text = "Division Name"
    }
}

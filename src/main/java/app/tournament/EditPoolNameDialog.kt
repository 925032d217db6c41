/*
 * Reuses the player-list dialog to rename a pool. onCreate reads the current name and
 * onViewCreated relabels the views and pre-fills it. submitList posts the trimmed name under
 * "nameVal" to "addEditMyListDialog", then dismisses.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.fragments.FragmentResultBus

class EditPoolNameDialog : EditPlayerListDialog() {
	var poolName: String = ""
	override fun submitList() {
		// While the error cover is visible, submitting only dismisses and posts no result.
		if (errorMsgCoverView.visibility == View.VISIBLE) {
			dismiss()
			return
		}
		val poolName = inputField.text.toString().trim()
		// Whitespace-only input is blank after trimming, so it shows an error and the dialog stays
		// open.
		if (poolName.isBlank()) {
			showError("Name cannot be empty.")
			return
		}
		FragmentResultBus.setFragmentResult(this, "addEditMyListDialog", bundleOf("nameVal" to poolName))
		dismiss()
	}
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		poolName = arguments?.getString("BV_INAME", "") ?: ""
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		titleLabel.text = "Change Pool Name"
		createButton.text = "Save"
		fieldInputLabel.text = "Pool Name"
		inputField.setText(poolName)
	}
}

package app.tournament

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.fragments.FragmentResultBus

class EditPoolNameDialog : BaseDialogFragment() {
	var poolName: String = ""
	override fun submitList() {
		// While the confirm button is visible, submitting only dismisses and posts no result.
		if (getConfirmButton().visibility == View.VISIBLE) {
			dismiss()
			return
		}
		// Trimming makes whitespace-only input count as blank.
		val poolName = getTitleLabelInput().text.toString().trim()
		if (poolName.isBlank()) {
			showError("Name cannot be empty.")
			return
		}
		// The listener must use the same request key and read "nameVal".
		FragmentResultBus.setFragmentResult(this, "addEditMyListDialog", bundleOf("nameVal" to poolName))
		dismiss()
	}
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		poolName = arguments?.getString("BV_INAME", "") ?: ""
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		getTitleLabel().text = "Change Pool Name"
		getCreateButton().text = "Save"
		getFieldInputLabel().text = "Pool Name"
		getTitleLabelInput().setText(poolName)
	}
}

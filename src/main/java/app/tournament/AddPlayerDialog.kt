/*
 * Sets up a text-input dialog for adding a player, and replaces blank or whitespace-only input
 * with a default name before submitting.
 */
package app.tournament

import bundles.BundleUtils as MapBuilder2

class AddPlayerDialog : TextInputDialogFragment() {
    init {
        arguments = MapBuilder2.bundleOf(
            "BV_TTXT" to "Add Player",
            "BV_INPUTLBL" to "Name",
            "BV_ACTIONLBL" to "Add Player")
    }

    override fun submitList() {
        if (inputField.text.toString().trim().isBlank()) {
            inputField.setText("Un-named Player")
        }
        super.submitList()
    }
}

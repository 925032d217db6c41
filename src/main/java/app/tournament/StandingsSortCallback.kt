/*
 * Result callback for the sort picker: action 0 dismisses it, and any other action shows the given
 * message or a default error.
 */
package app.tournament

class StandingsSortCallback(private val dialog: SortPickerFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {

        when(action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                val message = p1 as String?
                dialog.showError(message ?: "Failed to edit default standings sort type.")
            }
        }
    }
}

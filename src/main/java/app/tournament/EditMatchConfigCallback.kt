package app.tournament

// variant 0 reports a save error, any other value refreshes after a stepper change.
class EditMatchConfigCallback(val fragment: MatchConfigDialogFragment, val variant: Int) : (Any?) -> Unit {
	override operator fun invoke(obj: Any?) {
		when (variant) {
			0 -> {
				val obj1 = fragment
				// A null error falls back to the default message.
				val obj2 = (obj as String?) ?: "Failed to edit match configuration."
				obj1.showError(obj2)
			}
			else -> {
				val view = fragment
				view.saveButton
			}
		}
	}
}

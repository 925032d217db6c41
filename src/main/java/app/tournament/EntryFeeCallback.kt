package app.tournament

class EntryFeeCallback(private val feeEntryFragment: FutureEntryFragment, private val action: Int) : Function1<Any?, Unit> {

  override fun invoke(p1: Any?) {
    when (action) {
      // Success closes the dialog; failure shows the message or a default.
      0 -> feeEntryFragment.dismiss()
      else -> {
        val errorMessage = p1 as String? ?: "Error while editing entry fee."
        feeEntryFragment.showError(errorMessage)
      }
    }
  }
}

package app.tournament

/**
 * Posted with a delay after a confirmed action succeeds; closes the confirm dialog. kind tells the
 * posting results apart (1 and 2); both close the dialog.
 */
internal class DismissRunnable(private val dialog: ConfirmDialog, private val kind: Int) : Runnable {
    override fun run() {
        dialog.dismiss()
    }
}

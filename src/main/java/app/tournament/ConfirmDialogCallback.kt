package app.tournament

/**
 * A request's failure shown in the confirm dialog that started it (kind 13: removing a player
 * from a team): the error message replaces the dialog's content.
 */
class ConfirmDialogCallback(private val dialog: ConfirmDialog, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(message: Any?): Any? {
        dialog.showMessage(message as String?)
        return Unit
    }
}

package app.tournament

/**
 * Kind 0 closes the owner, reporting the change. Any other kind treats the value as an error message.
 */
class CallbackLambda2(private val owner: OverridePlayerFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> owner.dismissAfterJoin()
            else -> {
                // Throws unless the owner is also a JoinGameDialog.
                val dialog: JoinGameDialog = owner as JoinGameDialog
                val message: String? = value as String?
                dialog.setJoinProgressVisible(false)
                dialog.showError(message ?: "Error while removing from waitlist.")
            }
        }
    }
}

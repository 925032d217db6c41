package app.tournament

/**
 * Result of the leaveWaitlist request sent for the chosen player: kind 0 (success) closes the
 * dialog, any other kind (failure) stops the progress and shows the error.
 */
class LeaveWaitlistCallback(private val dialog: JoinGameDialog, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        dialog.setJoinProgress(false)
        if (kind == 0) {
            dialog.dismissAllowingStateLoss()
        } else {
            dialog.showError(result as? String ?: "Unable to leave the waitlist.")
        }
        return null
    }
}

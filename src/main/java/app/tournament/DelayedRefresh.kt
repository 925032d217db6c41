package app.tournament

/**
 * Dismisses a loading dialog once its delay has passed (posted by ErrorMessageHandler; the kind
 * only tells the posting places apart).
 */
class DelayedRefresh(private val dialog: MessageDialogFragment, @JvmField val kind: Int) : Runnable {
    override fun run() {
        dialog.dismissAllowingStateLoss()
    }
}

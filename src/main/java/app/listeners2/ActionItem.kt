package app.listeners2

/** A clickable item whose click runs its single action. */
fun interface ActionItem {
    fun onAction()
}

// Stands in for the renamed composable singletons of a Financial Connections pane's list (the
// accounts list): the loading footer item, a renderer stand-in that draws nothing.
package app.notifications

object NotificationsComposables {
    @JvmField val loadingFooter: Any = { _: Any?, _: Any?, _: Any? -> Unit }
}

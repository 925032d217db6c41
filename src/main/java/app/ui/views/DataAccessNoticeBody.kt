package app.ui.views

/** The view helpers the emoji picker calls (requireViewById): ViewCompat. */
typealias DataAccessNoticeBody = androidx.core.view.ViewCompat

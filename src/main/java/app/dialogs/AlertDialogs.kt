package app.dialogs

/** The one-button message dialog under the name some screens use. */
typealias AlertDialogs = MessageDialog

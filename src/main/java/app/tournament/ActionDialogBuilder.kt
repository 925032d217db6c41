package app.tournament

/** The dialog builders under the name the match screen uses. */
typealias ActionDialogBuilder = app.model2.DialogFactory

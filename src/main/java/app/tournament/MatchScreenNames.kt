package app.tournament

/** The dialog builders under the name the match screen uses. */
typealias ActionDialogBuilder = app.model2.DialogFactory

/** The score entry dialog under the name the match screen opens it by. */
typealias ScoreSubmitDialog = ScoreEntryFragment

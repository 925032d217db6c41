package app.tournament

/** The dialog asking for a new division's name; the event screen takes its "nameVal" result. */
typealias DivisionNameDialog = AddDivisionDialogFragment

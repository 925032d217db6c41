package app.tournament

/** The edit form that EditRecurringTemplateDialog extends (EditGameFragment.isTemplate tells the two apart). */
typealias GameCreateEditDialog = EditGameFragment

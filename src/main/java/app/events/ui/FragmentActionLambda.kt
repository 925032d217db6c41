package app.events.ui

/** A callback a menu option's action is handed (one per outcome); it takes and gives nothing. */
typealias FragmentActionLambda = () -> Unit

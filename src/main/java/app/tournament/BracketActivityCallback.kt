package app.tournament

/** The host activity the bracket and team lists push their screens onto. */
typealias BracketActivityCallback = NavigationActivity

package app.model2

/** A completed tournament's row (GameListFragment2's tournaments tab): the loaded event itself. */
typealias EventDetails = Event

package app.model2

/** The screens name an event a Game; it is the Event model. */
typealias Game = Event

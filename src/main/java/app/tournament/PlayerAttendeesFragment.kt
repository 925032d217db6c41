package app.tournament

/** The attendee tabs screen under the name its page callbacks use. */
typealias PlayerAttendeesFragment = GameAttendeesFragment

package app.model

/** The compose screens show a player from its PlayerProfile. */
typealias Player = app.model2.PlayerProfile

package app.screens

/** The player profile screen (BV_PPFVIEW player path, BV_PTITTY title) as the player taps open it. */
typealias TagProvider = app.tournament.ProfileFragment

/** The chat screen whose player taps open a profile. */
typealias TaggedFragment = app.tournament.EventChatFragment

package app.model2

/** A profile as the player pickers key it: a PlayerProfile. */
typealias PlayerProfileLike = PlayerProfile

package model

/** A designated playing location: the City model. */
typealias DesignatedLocation = app.model2.City

/** The signed-in player's own profile: a PlayerProfile. */
typealias UserProfile = app.model2.PlayerProfile

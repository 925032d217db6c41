/*
 * Wraps a single PlayerProfile in a holder with one read-only property.
 */
package app.tournament

import app.model2.PlayerProfile

class PlayerRef constructor(
    val player: PlayerProfile
)

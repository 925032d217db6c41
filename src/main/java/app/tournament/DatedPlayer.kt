/*
 * Pairs a player profile with a date that may be null.
 */
package app.tournament

import app.model2.PlayerProfile
import java.util.Date

class DatedPlayer(val player: PlayerProfile, val date: Date?)

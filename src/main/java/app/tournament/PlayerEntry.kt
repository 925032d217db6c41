/*
 * Pairs a message display with the path of one player.
 */
package app.tournament

import com.kg.torvevik.MessageDisplay

class PlayerEntry(val messageDisplay: MessageDisplay, val playerPath: String)

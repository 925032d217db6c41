package components

import app.jalrivik.PlayerRepository
import app.model2.PlayerProfile

/**
 * Finds who sent a shared player list: the list's sharedDocId names the sender's player
 * document, whose profile (or null when it cannot be read) goes to the callback.
 */
object SharedListLoader {
    @JvmStatic
    fun load(sharedDocId: String, callback: (PlayerProfile?) -> Any?) {
        PlayerRepository.fetchPlayer("players/$sharedDocId", callback)
    }
}

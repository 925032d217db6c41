package core

import com.kg.torvevik.MainActivity

/**
 * Opens a game from a notification of a new chat message in it (open type 1): the game is shown in
 * the invites tab or in My Games, and a chat already on that tab's stack is reused.
 */
class GameLinkRunnable(
    private val activity: MainActivity,
    private val gameId: String,
    private val fromInvites: Boolean
) : Runnable {
    override fun run() {
        activity.openGame(gameId, fromInvites)
    }
}

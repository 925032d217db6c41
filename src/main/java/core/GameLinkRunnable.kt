package core

import app.dispatch.SignInHelpers
import app.tournament.EventDetailsFragment
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R

/**
 * Opens a game from a notification of a new chat message in it (open type 1): the game is shown in
 * the invites tab or in My Games, and a chat already on that tab's stack is reused; otherwise the
 * game's chat is opened over its page, which reads the message and clears its notification.
 */
class GameLinkRunnable(
    private val activity: MainActivity,
    private val gameId: String,
    private val fromInvites: Boolean
) : Runnable {
    override fun run() {
        // Without the player's session the chat would open read-only: it waits for openPendingGameLink.
        if (SignInHelpers.playerPath == null) {
            activity.pendingChatLink = this
            return
        }
        activity.openGame(gameId, fromInvites)
        activity.supportFragmentManager.executePendingTransactions()
        val tabId = if (fromInvites) R.id.menu_invites else R.id.menu_mygames
        (activity.notifResultMap[tabId]?.lastOrNull() as? EventDetailsFragment)?.openChat()
    }
}

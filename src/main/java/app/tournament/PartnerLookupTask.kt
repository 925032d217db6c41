package app.tournament

import app.jalrivik.PlayerRepository
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.model2.Conversation
import app.model2.PlayerProfile

/**
 * Loads a game document and, if logged in, looks up the current user's partner,
 * then notifies the host via InvitesFragment.scheduleUpdate().
 */

class PartnerLookupTask(
    gamePath: String,
    val host: InvitesFragment
) : GameLoader(Conversation(), gamePath) {
    var partner: PlayerProfile? = null
    override val user: PlayerProfile? get() = partner

    override fun reload() {
        val user = j1.o_2.m().f
        val myRef = if (user != null && SignInHelpers.getUserDocPath() != null) {
            val myRef: DocumentRef? =
                FirestoreProvider.getInstance().document(SignInHelpers.getUserDocPath()!!)
            myRef
        } else {
            null
        }
        // myPath is the path of the user document and is compared directly with entries in
        // playerPaths.
        val myPath: String? = myRef?.path

        if (myPath == null) {
            // Not signed in; proceed immediately
            this.ready = true
            onGameReady()
            return
        }

        val g = this.game as Conversation
        // A partner is only looked up when the game has exactly two players.
        if (g.playerPaths.size != 2) {
            // Incomplete game? Just move on.
            onGameReady()
            return
        }

        // Find partner path
        var partnerPath = ""
        // partnerPath ends up as the last entry that differs from myPath. If every entry equals
        // myPath, it stays "".
        for (gp in g.playerPaths) {
            if (gp != myPath) partnerPath = gp
        }

        PlayerRepository.fetchPlayer(partnerPath, ActionLambda(this, 2))
    }

    override fun onGameReady() {
        // Cleared before notifying the host.
        this.hasRemotePath = false
        host.scheduleUpdate()
    }
}

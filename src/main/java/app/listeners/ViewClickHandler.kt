package app.listeners

import android.view.View
import android.widget.Button
import app.jalrivik.RequestSender
import app.model2.PlayerProfile
import app.tournament.GameAttendeesFragment

/**
 * The "send invite" button of a row in the roster's Seeking Invite tab (kind 1): sends the event's
 * invite (sendInvites) to the player who asked for one. The button stays disabled while the request
 * runs; on success it reads "Invited", on failure it is enabled again.
 */
class ViewClickHandler(
    private val fragment: GameAttendeesFragment,
    private val button: Button,
    private val player: PlayerProfile,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        button.isEnabled = false
        RequestSender.sendRequest(
            "sendInvites",
            mapOf(
                "gamePath" to fragment.game.docPath,
                "knownInviteePaths" to arrayListOf(player.path),
                "unknownInviteePhones" to arrayListOf<String>(),
            ),
            "inviterPath",
            null,
            { button.text = "Invited" },
            { button.isEnabled = true },
        )
    }
}

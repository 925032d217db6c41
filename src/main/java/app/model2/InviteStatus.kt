package app.model2

import com.google.firebase.firestore.DocumentSnapshot

/**
 * The invitations of a team: the player paths invited ("invites") and those who declined
 * ("declines"), as kept in the game's "teaminvites/<teamId>" document.
 */
class InviteStatus(val invitees: List<String> = emptyList(), val declinees: List<String> = emptyList()) {

    constructor(doc: DocumentSnapshot) : this(strings(doc.get("invites")), strings(doc.get("declines")))

    val invites: List<String>
        get() = invitees

    val players: List<String>
        get() = declinees

    private companion object {
        fun strings(value: Any?): List<String> = (value as? List<*>)?.filterIsInstance<String>() ?: emptyList()
    }
}

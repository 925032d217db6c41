package app.model2

/**
 * One invitation to an event, as the invites list shows it. [path] is the invitation document
 * ("players/<uid>/invitations/<gameId>", one per event); [data] is one of its "from_"/"tfrom_"
 * entries, or a bare {"gamePath": ...} for an event the player is on the invite list of.
 */
class TeamEntryDeal(path: String?, data: Map<String, Any?>) {
    /** The invitation document's id (the event's id); null for a bare event invite. */
    val id: String? = path?.substring(path.lastIndexOf('/') + 1)

    /** The event's document path. */
    val game: String = data["gamePath"] as? String ?: id?.let { "games/$it" } ?: ""

    /** The inviting player's document path; null when the event's admin stands for the sender. */
    val gamePath: String? = data["from"] as? String

    val division: Int? = (data["division"] as? Number)?.toInt()

    /** The seed of the team the invite is for ("tfrom_" entries); null for a player invite. */
    val seedNumber: Int? = (data["seed"] as? Number)?.toInt()

    val status: TeamStatus = TeamStatus.of(data["status"] as? String)
}

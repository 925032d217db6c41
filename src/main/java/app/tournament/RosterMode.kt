package app.tournament

/** The tabs of the event roster; the label is what the tab shows. */
enum class RosterMode(private val label: String) {
    COACHING("Coaching"),
    PLAYING("Playing"),
    SPECTATING("Spectating"),
    INVITED("Invited"),
    DECLINED("Declined"),
    SEEKING_INVITE("Seeking Invite"),
    MY_TEAM("My Team");

    override fun toString() = label
}

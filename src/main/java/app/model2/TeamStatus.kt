package app.model2

/** The state of an invitation: open, or declined by the invited player. */
enum class TeamStatus {
    PENDING,
    DECLINED;

    companion object {
        /** "declined" in any case is DECLINED, anything else PENDING. */
        fun of(value: String?): TeamStatus = if (value.equals("declined", true)) DECLINED else PENDING
    }
}

package app.tournament

/** How the team randomizer treats genders; [code] is what its saved state keeps. */
enum class CoedMode(val code: Int) {
    CoedOff(0),
    CoedTeams(1),
    CoedSeparated(2);

    companion object {
        @JvmField val byCode: Map<Int, CoedMode> = entries.associateBy { it.code }
        /** By position of the button in the coed toggle group. */
        @JvmField val valuesByIndex: Map<Int, CoedMode> = entries.associateBy { it.ordinal }
    }
}

package app.tournament

/** Field names of an event document that are written directly (with a division suffix). */
object GameKeys {
    const val waitList = "waitlist"
    const val spectatorList = "spectators"
}

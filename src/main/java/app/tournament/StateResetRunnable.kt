package app.tournament

/**
 * Posted by the seeding menu once its click has returned: kind 1 rebuilds the fragment's menu,
 * whose edit items follow the save state the click changed.
 */
class StateResetRunnable(private val fragment: ParticipantsSeedingFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> fragment.clearMenu()
        }
    }
}

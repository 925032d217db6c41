/*
 * When run, makes one call on the MatchupRandomizer chosen by kind: kind 3 clears initialized,
 * resets and restarts generation, and unlisted kinds finish generation.
 */
package app.jalrivik

class ActionRunner(
    private val owner: MatchupRandomizer,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.updateCounts()
            1, 2 -> owner.reportResult()
            3 -> {
                owner.initialized = false
                owner.reset()
                owner.startGeneration()
            }
            4 -> owner.reportResult()
            else -> owner.finishGeneration()
        }
    }
}

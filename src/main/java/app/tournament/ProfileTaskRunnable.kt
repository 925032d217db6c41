package app.tournament

/**
 * Work the profile screen posts to the main looper: 0 shows the next earned badge (after
 * BADGES_EARNED); 1 and 2 draw the badges again, once the profile is bound (1) or once the badge
 * area has been measured (2).
 */
class ProfileTaskRunnable(private val fragment: ProfileFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.showNextBadge()
            else -> fragment.updateBadges()
        }
    }
}

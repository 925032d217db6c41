package app.jalrivik

import com.kg.torvevik.MainActivity

/**
 * Opens a game in [MainActivity], by tab or by its "games/" path depending on mode.
 */
internal class GameActionLambda(
    private val activity: MainActivity,
    private val gameId: String,
    private val active: Boolean,
    private val mode: Int
) : () -> Unit {

    /**
     * Other modes invert active and build the path, e.g. id "abc" becomes "games/abc".
     */
    override fun invoke() {
        when (mode) {
            0 -> activity.openGame(gameId, active)
            else -> activity.onDeepLink("games/$gameId", !active)
        }
    }
}

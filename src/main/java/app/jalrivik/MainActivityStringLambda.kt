package app.jalrivik

import com.kg.torvevik.MainActivity

/**
 * Passes the name to a [MainActivity] method chosen by mode.
 */
internal class MainActivityStringLambda(
    private val activity: MainActivity,
    private val name: String,
    private val mode: Int
) : () -> Unit {

    /**
     * Mode 0 opens a game in the explore tab. Any other mode opens a conversation with the name.
     */
    override fun invoke() {
        when (mode) {
            0 -> activity.openExploreGame(name)
            else -> activity.openConversation(name)
        }
    }
}

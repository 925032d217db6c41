/*
 * Runnable that sends a game path to one of four handlers, chosen by the id fixed at construction:
 * the game list, the invites list, link resolution on the activity, or exploring the game.
 */
package app.jalrivik

import app.tournament.GameListFragment2
import app.tournament.InvitesFragment
import com.kg.torvevik.MainActivity

class ActivityDispatchTask(private val activity: MainActivity, private val gamePath: String, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            // Ids 0 and 1 act only when the primary navigation fragment has the matching type;
            // otherwise the cast gives null and nothing runs.
            0 -> {
                (activity.supportFragmentManager.primaryNavigationFragment as? GameListFragment2)?.findGameByPath(gamePath)
            }
            1 -> {
                (activity.supportFragmentManager.primaryNavigationFragment as? InvitesFragment)?.findGameByPath(gamePath)
            }
            2 -> {
                activity.resolveLinkPath(gamePath)
            }
            else -> {
                activity.openExploreGame(gamePath)
            }
        }
    }
}

package app.pathclick

import androidx.core.os.bundleOf
import app.jalrivik.PlayerInviteAdapter
import app.jalrivik.PlayerKey
import app.tournament.NavigationActivity
import screens.PlayerViewFragment

/**
 * Photo tap on a player row of the invite picker (kind 15): opens the profile of the player at
 * [path] on top of the picker, titled with the player's name.
 */
class PathClickAction(
    private val path: String,
    private val key: PlayerKey,
    private val adapter: PlayerInviteAdapter,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val profile = PlayerViewFragment()
        profile.arguments = bundleOf("BV_PPFVIEW" to path, "BV_PTITTY" to key.player.name)
        (adapter.fragment.activity as? NavigationActivity)?.pushFragment(profile)
        return Unit
    }
}

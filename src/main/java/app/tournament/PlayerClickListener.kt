/*
 * Opens a player's profile on click: it builds a ProfileFragment whose arguments carry the
 * player's path and name, then pushes it through the host fragment's MainActivity.
 */
package app.tournament

import android.view.View
import app.model2.PlayerProfile
import bundles.BundleUtils as BundleBuilder
import com.kg.torvevik.MainActivity

class PlayerClickListener(
    val player: PlayerProfile,
    val host: TeamRandomizerFragment,
    val kind: Int
) : View.OnClickListener {
    
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                val fragment = ProfileFragment().apply {
                    arguments = BundleBuilder.fromPairs(
                        "BV_PPFVIEW" to player.path,
                        "BV_PTITTY" to player.name
                    )
                }
                (host.activity as MainActivity).pushFragment(fragment)
            }
            else -> {
                val fragment = ProfileFragment().apply {
                    arguments = BundleBuilder.fromPairs(
                        "BV_PPFVIEW" to player.path,
                        "BV_PTITTY" to player.name
                    )
                }
                (host.activity as MainActivity).pushFragment(fragment)
            }
        }
    }
}

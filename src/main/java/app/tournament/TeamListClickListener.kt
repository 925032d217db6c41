/*
 * Opens either a single player's screen or a team member list when a team entry is tapped, by
 * pushing a fragment onto the host's activity. The push happens only if that activity implements
 * BracketActivityCallback; otherwise the click does nothing. The `mode` branches run the same
 * steps, so every mode value behaves identically.
 */
package app.tournament

import android.view.View
import androidx.core.os.bundleOf
import app.model2.TeamEntry

class TeamListClickListener(val playerPaths: ArrayList<String>, val host: MatchTeamsFragment, val teamEntries: List<TeamEntry>, val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                // Exactly one path opens that player directly. An empty list falls to the else
                // branch and builds a group with no players.
                if (playerPaths.size == 1) {
                    val pPath = playerPaths.first()
                    val fragment = ManagePlayerFragment()
                    fragment.arguments = bundleOf("BV_PPFVIEW" to pPath, "BV_PTITTY" to "Player")
                    (host.activity as? BracketActivityCallback)?.pushFragment(fragment)
                } else {
                    // Team names that are null are dropped before joining: entries named "Ana",
                    // null and "Bo" give "Ana / Bo".
                    val names = teamEntries.mapNotNull { teamEntry -> teamEntry.teamName }.joinToString(" / ")
                    val group = PlayerGroup(names, playerPaths)
                    val fragment = MemberListFragment()
                    val ba = mutableMapOf<String, Any?>("BV_PLIST" to group)
                    ba["BV_VTITLE"] = "Team Members"
                    // bundleOf takes pairs as varargs, so the map is turned into an array of pairs
                    // and spread. It throws IllegalArgumentException at runtime for a value type a
                    // Bundle cannot hold.
                    fragment.arguments = bundleOf(*ba.toList().toTypedArray())
                    (host.activity as? BracketActivityCallback)?.pushFragment(fragment)
                }
            }
            else -> {
                // This branch repeats the mode 0 steps line for line.
                if (playerPaths.size == 1) {
                    val pPath = playerPaths.first()
                    val fragment = ManagePlayerFragment()
                    fragment.arguments = bundleOf("BV_PPFVIEW" to pPath, "BV_PTITTY" to "Player")
                    (host.activity as? BracketActivityCallback)?.pushFragment(fragment)
                } else {
                    val names = teamEntries.mapNotNull { teamEntry -> teamEntry.teamName }.joinToString(" / ")
                    val group = PlayerGroup(names, playerPaths)
                    val fragment = MemberListFragment()
                    val ba = mutableMapOf<String, Any?>("BV_PLIST" to group)
                    ba["BV_VTITLE"] = "Team Members"
                    fragment.arguments = bundleOf(*ba.toList().toTypedArray())
                    (host.activity as? BracketActivityCallback)?.pushFragment(fragment)
                }
            }
        }
    }
}

package app.tournament

import android.widget.TextView
import app.fragments.FragmentResultBus
import app.jalrivik.PlayerRepository
import app.model2.TeamEntry
import bundles.BundleUtils

/** Shows the team as its players' short names, from the loaded profiles of names, in the team's order. */
fun TextView.applyTeamName(team: TeamEntry, names: List<String>) {
    text = TeamEntry.formatPlayers(team, names.size, names.mapNotNull { PlayerRepository.getPlayer(it) })
}

/**
 * Hands the team's player paths to the screen listening for "addteammanuallyfrag" and leaves this
 * screen, as the Done menu item does.
 */
fun AddTeamFragment.finishWithResult(team: TeamEntry) {
    FragmentResultBus.setFragmentResult(this, "addteammanuallyfrag", BundleUtils.bundleOf("playerPaths" to ArrayList(team.players)))
    (activity as? NavigationActivity)?.popBackTo(null)
}

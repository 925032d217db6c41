package app.lambdas

import app.model2.PlayerProfile
import app.tournament.MemberListFragment

/**
 * Receives one member profile that MemberListFragment.loadNextPage requested. A profile fetched
 * for a group that has been replaced since (older generation) is dropped; otherwise it joins the
 * loaded items once, the pending count drops and the list shows it.
 */
class PlayerFetchLambda(
    private val owner: MemberListFragment,
    private val generation: Int,
    private val kind: Int,
    private val path: String,
) : (PlayerProfile?) -> Unit {
    override fun invoke(profile: PlayerProfile?) {
        if (generation != owner.loadGeneration) return
        owner.pendingLoads--
        if (profile != null && owner.itemsById.put(path, profile) == null) owner.items.add(profile)
        if (owner.binding != null) owner.tableView.adapter?.notifyDataSetChanged()
    }
}

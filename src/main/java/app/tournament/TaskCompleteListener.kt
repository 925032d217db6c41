/*
 * Handles completed fetch tasks for the invites fragment and picks the work by functionId. Id 0
 * turns documents from known sports into team entry deals, keeps those that fit the selected tab,
 * adds them to fragment.games and ends the refresh. Any other id rebuilds fragment.promotions from
 * the documents, dropping entries whose toPacificTime() is before now, then sorts them and
 * notifies the adapter.
 */
package app.tournament

import com.kg.torvevik.R
import app.jalrivik.BeachDataCache
import app.model2.TeamEntryDeal
import app.model2.TeamStatus
import app.model2.TimeInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import Z6.B_2
import app.fragments.q_2
import java.util.Date

class TaskCompleteListener(private val fragment: InvitesFragment, private val functionId: Int) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        when (functionId) {
            0 -> {
                // A failed task counts as an empty result, so both go straight to finishRefresh
                // without adding anything.
                val result = if (task.isSuccessful) task.result as B_2? else null
                if (result != null && !result.isEmpty()) {
                    val documents = result.a()
                    // When the fragment is detached or binding3 is null, nothing is added and
                    // finishRefresh is not called from here.
                    if (!fragment.isDetachedFromHost() && fragment.binding3 != null) {
                        val pdl = arrayListOf<TeamEntryDeal>()
                        for (document in documents) {
                            for (sport in BeachDataCache.sports) {
                                // The document's e().g() value must equal an entry of
                                // BeachDataCache.sports; documents that match none are skipped.
                                if (sport == document.e().g()) {
                                    val deals0 = mutableListOf<TeamEntryDeal>()
                                    val sc = document.e().g()
                                    document.c()?.let { data ->
                                        for (k in data.keys) {
                                            // Only fields whose key starts with from_ or tfrom_
                                            // and whose value is a map become deals; all other
                                            // fields are ignored.
                                            if (k.startsWith("from_") || k.startsWith("tfrom_")) {
                                                data[k].let {
                                                    if (it is Map<*, *>) {
                                                        deals0.add( TeamEntryDeal(sc, it as Map<String, Any?>))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    pdl.addAll(deals0)
                                    // Stops at the first matching sport, so a document's deals are
                                    // added once even if that sport appears twice in the list.
                                    break
                                }
                            } }
                        // The Invites tab shows every deal that is not declined. The other tab
                        // shows only declined deals.
                        val showNonDeclined = fragment.getTopTabBar().checkedButtonId == R.id.invites_tab
                        for (d in pdl) {
                            if (( showNonDeclined && d.status != TeamStatus.DECLINED) ||
                                (!showNonDeclined && d.status == TeamStatus.DECLINED))
                                fragment.games.add(InvitationItem(d, fragment))
                        }
                        fragment.finishRefresh() }
                } else
                    fragment.finishRefresh()  }
            else -> {
                val snapshot = if (task.isSuccessful) task.result as B_2? else null
                if (snapshot != null) {
                    if (!snapshot.isEmpty()) {
                        val listDeals = snapshot.a()
                        val  promotions0 = fragment.promotions
                        // Cleared only once a non-empty result arrives; a failed or empty fetch
                        // returns early and keeps the old promotions.
                        promotions0.clear()
                        for (doc in listDeals) {
                            val d = TimeInfo().also {
                                doc.c()?.let { data ->
                                    it.date = (data["dateEnd"] as? q_2)?.toDate() ?: Date()
                                    it.latitude = data["lat"] as? Double ?: 0.0
                                    it.longitude = data["lng"] as? Double ?: 0.0
                                    it.active = data["isDeal"] as? Boolean ?: true } }
                            if (d.toPacificTime() >= Date())
                                promotions0.add(d) }
                        promotions0.sortWith(MultiComparator(3))
                        fragment.notifyAdapter()
                    } else {
                        return
                    }
                }
                return
            }
        }
    }
}

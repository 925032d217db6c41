/*
 * Handles fragment results and picker choices for the pool matches screen, with the branch fixed
 * by an action code at construction. Action 0 reads a request key and bundle to reorder or reseed
 * from the table editor, name a pool or court, add a match, or act on a confirm dialog. Action 1
 * applies a coed filter choice, and any other code parses a start-time selection and sends a
 * tournaments request.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.events.ui.ErrorMessageHandler
import app.util2.CollectionUtils
import app.jalrivik.RequestSender
import app.handlers.DispatchLambda
import app.lambdas.ItemPredicate
import app.fenvotro.MapUtils
import app.model2.DialogFactory
import app.model2.Gender
import app.model2.Match
import app.model2.OrderLookup
import app.model2.TeamSelection
import kotlin.random.Random
import app.tournament.ErrorMessageLambda as ErrorCallback
import app.tournament.PoolEditCallback as ResetChangesListener

class FragmentResultHandler(private val poolMatchesFragment : PoolMatchesFragment, private val action : Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2 : Any?) {

        when(action) {
            0 -> {

                // For action 0, p1 must be the request key String and p2 a Bundle, or the casts
                // throw.
                val requestKey = p1 as String
                    val bundle = p2 as Bundle
                    when(requestKey) {
                        "tableEdit" -> {
                            // A missing id list becomes empty, which for a match reorder filters
                            // out every match.
                            val newItemIds = bundle.getStringArrayList("newItemIds")?.toMutableList() ?: mutableListOf()
                            val tag = bundle.getString("tag", "")

                            if(tag == "matchOrder") {
                                // Matches whose ids are absent from the returned list are dropped
                                // first, then the rest are ordered by a comparator built from that
                                // list and published at once.
                                poolMatchesFragment.pool.matches = poolMatchesFragment.pool.matches.filter { newItemIds.contains(it.matchId) }

                                poolMatchesFragment.pool.matches = poolMatchesFragment.pool.matches.sortedWith(ItemPredicate(OrderLookup(6, newItemIds), 29))
                                poolMatchesFragment.publishGame()
                                return
                            }

                            // Any other tag carries team ids as decimal strings; a non-numeric
                            // entry makes parseInt throw.
                            val newSeeds = newItemIds.map { Integer.parseInt(it) }
                            if(tag == "Adjust Standings") {
                                // Standings changes are only held in pendingChanges and shown; the
                                // save button is revealed so they can be committed later.
                                poolMatchesFragment.pendingChanges = poolMatchesFragment.poolMatches.sortedWith(ItemPredicate(OrderLookup(7, newSeeds), 28))
                                poolMatchesFragment.refreshTable()
                                poolMatchesFragment.poolPlaySaveButton.visibility = View.VISIBLE
                            }
                            else {
                                // The previous seeding is captured before overwriting so the
                                // confirm action receives both the new and old seed lists.
                                val oldSeeds = poolMatchesFragment.pool.teamEntryIds
                                poolMatchesFragment.pool.teamEntryIds = newSeeds
                                poolMatchesFragment.publishGame()

                                DialogFactory.newMessageDialog("Do you want to adjust matches according to the new seedings?", "Yes", onConfirm =
                                    DispatchLambda(newSeeds, oldSeeds, poolMatchesFragment, 18)
                                ).show(poolMatchesFragment.parentFragmentManager, "tableEditSeedChangeConfirmDialog")
                            }
                        }
                        "addEditMyListDialog" -> {
                            val name = bundle.getString("nameVal")

                            if(name != null) {
                                val index = bundle.getInt("requestCode", -1)
                                // The dialog's request code: -1 means a new pool name; any other
                                // value is the index of the court name being renamed.
                                if(index == -1) {
                                    //new
                                    poolMatchesFragment.setLoading(true)
                                    // divisionId is added only when non-null, while poolPlayId is
                                    // always put, even as null.
                                    val editDivisionParams = mutableMapOf<String, Any?>("gamePath" to poolMatchesFragment.game.docPath, "poolId" to poolMatchesFragment.pool.id, "poolName" to name).apply {
                                        poolMatchesFragment.divisionId?.let { MapUtils.putNonNull(it, this, "divisionId") }
                                        this["poolPlayId"] = poolMatchesFragment.poolPlayId
                                    }
                                    RequestSender.sendRequest("tournaments-editPool", editDivisionParams, onSuccess =
                                        CallbackLambda(17, poolMatchesFragment, name),
                                        onFailure = ResetChangesListener(poolMatchesFragment, 4))
                                }
                                else {
                                    //edit
                                    poolMatchesFragment.setLoading(true)
                                    // A copy of the court names gets the one renamed entry, and
                                    // the whole list is sent as customCourtNames.
                                    val customColumnNames = poolMatchesFragment.pool.getCourtNames().toMutableList()
                                    // The index must lie within the names from getCourtNames, or
                                    // the assignment throws.
                                    customColumnNames[index] = name
                                    val editDivisionParams = mutableMapOf<String, Any?>("gamePath" to poolMatchesFragment.game.docPath, "poolId" to poolMatchesFragment.pool.id, "customCourtNames" to customColumnNames).apply {
                                        poolMatchesFragment.divisionId?.let { MapUtils.putNonNull(it, this, "divisionId") }
                                        this["poolPlayId"] = poolMatchesFragment.poolPlayId
                                    }
                                    RequestSender.sendRequest("tournaments-editPool", editDivisionParams, onSuccess =
                                    CallbackLambda(16, poolMatchesFragment, customColumnNames),
                                        onFailure = ResetChangesListener(poolMatchesFragment, 3))
                                    // restoredIndex is cleared right after the request is sent,
                                    // not in its callbacks.
                                    poolMatchesFragment.restoredIndex = -1
                                }
                            }
                        }
                        "addmatchfrag" -> {
                            val teamIdsA = bundle.getIntegerArrayList("teamIdsA")?.toList() ?: emptyList()
                            val teamIdsB = bundle.getIntegerArrayList("teamIdsB")?.toList() ?: emptyList()

                            // The new suffix is one above the highest numeric suffix after the
                            // first underscore: ids p_3 and p_7 fold from 1 to 4 then 8, giving
                            // p_8. A non-numeric suffix counts as a random 0 to 99, and an empty
                            // pool gives 1. Each id needs an underscore, or index 1 throws.
                            val matchesKeyPostfix = poolMatchesFragment.pool.matches.fold(1) { acc : Int, match : Match -> Math.max((match.matchId.split("_")[1].toIntOrNull() ?: Random.nextInt(100)) + 1, acc) }
                            val newMatchId = "${poolMatchesFragment.pool.id}_$matchesKeyPostfix"

                            // The list is rebuilt as a copy with the new match, using the pool's
                            // set configs, at the end.
                            val matches = poolMatchesFragment.pool.matches.toMutableList()
                            matches.add(Match(newMatchId, TeamSelection(teamIdsA), TeamSelection(teamIdsB), poolMatchesFragment.pool.matchSetConfigs))
                            poolMatchesFragment.pool.matches = matches

                            poolMatchesFragment.publishGame()
                        }
                        "confirmDialog" -> {
                            // A result without a confirmed flag counts as declined and changes
                            // nothing.
                            val confirmed = bundle.getBoolean("confirmed", false)
                            if(!confirmed) {
                                return
                            }

                            val tag = bundle.getString("dlogTag")
                            (poolMatchesFragment.parentFragmentManager.findFragmentByTag(tag) as? ConfirmDialog)?.dismiss()

                            // Confirming the seeding dialog only dismisses it here, since its
                            // adjustment runs through its own onConfirm action; other
                            // confirmations discard pending edits and restore the coed selection.
                            val tag2 = "tableEditSeedChangeConfirmDialog"
                            if(tag == tag2) {
                                return
                            }

                            poolMatchesFragment.discardChanges()
                            poolMatchesFragment.restoreCoedSelection()
                        }
                    }
            }
            1 -> {
                // p2 is either the literal nofilter or a Gender constant name; any other string
                // makes valueOf throw.
                val order = p2 as String
                if(order == "nofilter") {
                    poolMatchesFragment.savedCoedFilter = null
                    // The choice is stored both on the fragment and through CollectionUtils under
                    // the game path and pool id.
                    CollectionUtils.saveCoedFilter(poolMatchesFragment.game.docPath, poolMatchesFragment.poolId, null)
                }
                else {
                    poolMatchesFragment.savedCoedFilter = Gender.valueOf(order)
                    CollectionUtils.saveCoedFilter(poolMatchesFragment.game.docPath, poolMatchesFragment.poolId, order)
                }

                // After a filter change the edits flag is cleared, the table scrolls to the top
                // and is redrawn, and the menu is rebuilt.
                poolMatchesFragment.hasEdits = false
                poolMatchesFragment.tableView.scrollToPosition(0)

                poolMatchesFragment.refreshTable()
                poolMatchesFragment.clearMenu()
            }
            else -> {
                val id = p2 as String
                // Parts 1 and 3 of the underscore split must be integers, so s_2_d_45 gives start
                // offset 2 and match duration 45. If either is not a number nothing happens, and
                // an id with too few parts makes the indexing throw.
                val split = id.split("_")
                val startHour = split[1].toIntOrNull()

                if(startHour != null) {
                    val endHour = split[3].toIntOrNull()

                    if(endHour != null) {
                        // The loading dialog is shown before the request and is passed to both the
                        // success and failure handlers.
                        val d = LoadingDialog()

                        d.arguments = bundleOf("BV_OKTXT" to "OK")

                        d.show(poolMatchesFragment.parentFragmentManager, "tpf_sstselection")

                        val params = mutableMapOf<String, Any?>("gamePath" to poolMatchesFragment.game.docPath, "poolPlayId" to poolMatchesFragment.poolPlayId, "poolId" to poolMatchesFragment.poolId, "startOffset" to startHour, "matchDuration" to endHour).also {
                            poolMatchesFragment.divisionId?.let { divisionId -> MapUtils.putNonNull(divisionId, it, "divisionId") }
                        }

                        val errorMessage = "Unsuccessful setting of start times."

                        RequestSender.sendRequest("tournaments-setStartTimesOfPool", params, errorMessage = errorMessage, onSuccess = ErrorMessageHandler(d, 29), onFailure = ErrorCallback(d, 0))
                    }
                }
            }
        }

    }
}

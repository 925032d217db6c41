/*
 * Runs one pool-play action for a tournament pools screen, chosen by type. The actions are:
 * reorder pools, adjust pool members, edit the match configuration, edit sorting, request filling
 * in all pool scores, confirm a reset of unsaved pool changes, or tell the user that generation is
 * still running. The list editors are ReorderableListFragment screens, set up through bundle keys
 * and pushed via NavigationActivity. Dialogs go on the owner's parentFragmentManager under fixed
 * tags. The score request reports back through ErrorMessageLambda to the dialog it opened.
 */
package app.tournament

import android.annotation.SuppressLint
import android.view.View
import app.firebase.FirestoreProvider
import app.jalrivik.TournamentApi
import app.dialogs.newMessageDialog
import app.model2.ConfirmDialogBuilder
import bundles.BundleUtils.toBundle
import app.payments.lambdas.MultiLambda

internal class PoolActionCallback(private val owner: TournamentPoolsFragment, private val type: Int) : () -> Unit {
	@SuppressLint("SetTextI18n")
	override fun invoke() {
		when (type) {
			0 -> {
				val pools = owner.poolPlay.groups
				// With no pools there is nothing to reorder, so a message dialog is shown instead
				// of the editor.
				if (pools.isEmpty()) {
					newMessageDialog("No pools generated.", "Change Pool Order").show(
						owner.parentFragmentManager,
						"tpp_reorder_no_pools_yet"
					)
				} else {
					val labels = pools.map { it.name }
					// Keys and labels are built from the same pool order, so index i in both lists
					// refers to the same pool.
					val keys = pools.map { it.id.toString() }
					val fragment = ReorderableListFragment()
					fragment.arguments = toBundle(
						"BV_TAG" to "",
						"BV_VTIT" to "Change Pool Order",
						"BV_ITEM_IDS" to keys,
						"BV_ITEM_LABELS" to labels,
						"BV_CAN_REORDER" to true,
						"BV_CAN_DELETE" to false,
					)
					((owner.activity) as? NavigationActivity)?.pushFragment(fragment)
				}
			}

			1 -> {
				val pools = owner.poolPlay.groups
				if (pools.isEmpty()) {
					newMessageDialog("No pools generated.", "Adjust Pool Members").show(
						owner.parentFragmentManager,
						"tpp_apm_no_pools_yet"
					)
				} else {
					val fragment = ReorderableListFragment()
					fragment.arguments = toBundle(
						"BV_TAG" to "apm",
						"BV_VTIT" to "Adjust Pool Members",
						"BV_CAN_REORDER" to true,
						"BV_CAN_DELETE" to false,
					)
					fragment.includeNumbers = true
					// These lists start empty and are passed, together with the fragment, to
					// MultiLambda, which is the lookup callback.
					val ids: MutableList<String?> = mutableListOf()
					val labels: MutableList<String?> = mutableListOf()
					val images: MutableList<String?> = mutableListOf()
					// Entry ids are flattened in pool order and turned into entry paths. For
					// example, pools holding [a, b] and [c] give the paths for a, b and c.
					val teamEntryIds = pools.flatMap { it.teamEntryIds }.map { entryId -> FirestoreProvider.entryPath(entryId) }
					// division is force-unwrapped, so this action needs the owner's division to be
					// set.
					owner.division!!.findMatchesForTeamEntries(
						teamEntryIdsList = teamEntryIds,
						includeDoubles = false,
						callback = MultiLambda(pools, ids, labels, images, fragment, 7)::invoke
					)
					((owner.activity) as? NavigationActivity)?.pushFragment(fragment)
				}
			}

			2 -> {
				val dialog = MatchConfigDialog()
				dialog.arguments = toBundle(
					"BV_GAME" to owner.game,
					"BV_DID" to owner.divisionId,
					"BV_CFG_TYPE" to MatchConfigType.PoolPlay,
					"BV_POOL_PLAY" to owner.poolPlay,
				)
				dialog.show(
					owner.parentFragmentManager, "tpp_editdmc"
				)
			}

			3 -> {
				val dialog = PoolSortDialog()
				dialog.arguments = toBundle(
					"BV_GAME" to owner.game,
					"BV_DID" to owner.divisionId,
					"BV_PLPID" to owner.poolPlayId,
				)
				dialog.show(
					owner.parentFragmentManager, "tpp_editsort"
				)
			}

			4 -> {
				// The dialog is shown before the request, so the success and failure lambdas can
				// update it.
				val dialog = MessageDialogFragment()
				dialog.arguments = toBundle("BV_OKTXT" to "OK")
				dialog.show(
					owner.parentFragmentManager, "tpf_fias"
				)
				val params: MutableMap<String, Any> = mutableMapOf("gamePath" to owner.game.docPath)
				val divisionId = owner.divisionId
				// divisionId is sent only when it is non-null, while gamePath and poolPlayId are
				// always sent.
				divisionId?.let { params["divisionId"] = it }
				params["poolPlayId"] = owner.poolPlayId
				
				TournamentApi.sendRequest(
					pathname = "tournaments-fillInAllPoolScores",
					reqData = params,
					onSuccess = ErrorMessageLambda(dialog, 3),
					onFailure = ErrorMessageLambda(dialog, 4)
				)
			}

			5 -> {
				// Choosing "Yes" runs PoolActionCallback2 with type 2.
				ConfirmDialogBuilder.newMessageDialog(
					"Reset all unsaved changes to pools in this pool play?", "Yes", null, null,
					PoolActionCallback2(owner, 2)
				).show(
					owner.parentFragmentManager, "resetPoolPlayChangesConfirmDialog"
				)
			}

			else -> {
				// The job reference is cleared first. The patience message appears only while the
				// primary view is visible.
				owner.generationJob = null
				if (owner.binding!!.primaryView.visibility == View.VISIBLE) {
					owner.loadingContextLabel.text =
						"still calculating...\nplease be patient and don't leave this screen (this could take a few minutes)"
					owner.loadingContextLabel.visibility = View.VISIBLE
				}
			}
		}
	}
}

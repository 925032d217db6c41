/*
 * Acts as a two-argument callback for the match score screen, with kind choosing among three
 * branches. Kind 0 handles dialog results. A confirmed confirm dialog is dismissed by its tag, and
 * the fragment then opens score submission or requests scorekeeping. An addEditMyListDialog result
 * sends a custom court name. Kind 1 sends a picked referee as a refs list, and any other kind
 * sends a new start time. Each sending branch first shows a ProgressDialogFragment, then builds a
 * map from the game path and current match id and passes that dialog to the request's callbacks.
 */
package app.tournament

import android.os.Bundle
import androidx.core.os.bundleOf
import app.jalrivik.TournamentApi
import app.fenvotro.MapUtils as MapUtil
import app.dialogs.MessageDialog
import app.events.ui.ErrorMessageHandler
import app.firebase.FirestoreProvider
import app.text.StringFormatter as RequestKeys
import app.text.StringParser
import kotlin.jvm.internal.Ref

// kind 0: dialog results (requestKey, bundle); kind 1: referee picked (item, itemId); else: start time picked (item, newStartTime)
class DialogResultHandler(val fragment: MatchScoreFragment, val kind: Int) : (Any?, Any?) -> Unit {
    /**
     * The arguments are cast without checks for each kind, so passing types that don't fit the
     * kind throws ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val requestKey = first as String
                val bundle = second as Bundle
                // Only results that pass RequestKeys.matchesKey for confirmDialog reach the
                // confirmation handling; anything else falls through to the addEditMyListDialog
                // check.
                if (RequestKeys.matchesKey(bundle, requestKey, "requestKey", "bundle", "confirmDialog")) {
                    // A missing confirmed flag reads as false, so an absent or declined
                    // confirmation does nothing.
                    if (bundle.getBoolean("confirmed", false)) {
                        val dlgTag = bundle.getString("dlogTag")
                        (fragment.parentFragmentManager.findFragmentByTag(dlgTag) as? ConfirmDialog)?.dismiss()
                        if (dlgTag == "scoreSubmitCvc") {
                            fragment.openScoreSubmit()
                        } else if (dlgTag == "scoreSubmitCvc2") {
                            // Unlike scoreSubmitCvc, this tag records the confirmation on the
                            // fragment before score submission is opened again.
                            fragment.scoreSubmitConfirmed = true
                            fragment.openScoreSubmit()
                        } else {
                            // Every other tag, including null, ends in requestScorekeeping; only
                            // skipCvc also sets skipEarlierMatchesConfirmed first.
                            if (dlgTag == "skipCvc") {
                                fragment.skipEarlierMatchesConfirmed = true
                            }
                            fragment.requestScorekeeping()
                        }
                    }
                } else if (requestKey == "addEditMyListDialog") {
                    // A result without nameVal shows no progress dialog and sends nothing.
                    bundle.getString("nameVal")?.let { courtName ->
                        ProgressDialogFragment().apply {
                            arguments = bundleOf("BV_OKTXT" to "OK")
                            show(fragment.parentFragmentManager, "aepl_load")
                        }.also { lDlog ->
                            val map = mutableMapOf<String, Any?>("gamePath" to fragment.game.docPath, "matchId" to fragment.currentMatch().matchId, "customCourtName" to courtName)
                            // Each id is added only when non-null, so an unset division or bracket
                            // play is left out of the map.
                            fragment.divisionId?.let { MapUtil.putOptional(it, map, "divisionId") }
                            fragment.bracketPlayId?.let { MapUtil.putOptional(it, map, "bracketPlayId") }
                            TournamentApi.sendRequest("tournaments-editMatch", map, null, null, ErrorMessageHandler(lDlog, 21), ErrorMessageHandler(lDlog, 22))
                        }
                    }
                }
            }
            1 -> {
                val itemId = second as String
                // The refs list is held in a Ref.ObjectRef, so EntriesSaveCallback receives the
                // same holder this branch fills.
                Ref.ObjectRef<List<Int>>().apply {
                    element = emptyList<Int>()
                }.let { listRef ->
                    if (itemId != "noref") {
                        StringParser.parseId(itemId)?.let {
                            listRef.element = FirestoreProvider.lookupRefs(it)
                        } ?: run {
                            // If parseId yields null, an error dialog is shown and return leaves
                            // invoke before any progress dialog or request.
                            MessageDialog.newMessageDialog("Could not determine ref id.", "Set Ref Error").show(fragment.parentFragmentManager, "tm_strfiv")
                            return
                        }
                    }
                    ProgressDialogFragment().apply {
                        arguments = bundleOf("BV_OKTXT" to "OK")
                        show(fragment.parentFragmentManager, "setrefs")
                    }.also { lDlog ->
                        val map = mutableMapOf<String, Any?>("gamePath" to fragment.game.docPath, "matchId" to fragment.currentMatch().matchId, "refs" to listRef.element)
                        fragment.divisionId?.let { MapUtil.putOptional(it, map, "divisionId") }
                        fragment.bracketPlayId?.let { MapUtil.putOptional(it, map, "bracketPlayId") }
                        // Unlike the other branches, the success callback also receives the
                        // fragment and listRef.
                        TournamentApi.sendRequest("tournaments-setRefs", map, null, null, EntriesSaveCallback(lDlog, fragment, listRef), ErrorMessageHandler(lDlog, 25))
                    }
                }
            }
            else -> {
                // Only second is read here; first is ignored.
                val newStartTime = second as String
                ProgressDialogFragment().apply {
                    arguments = bundleOf("BV_OKTXT" to "OK")
                    show(fragment.parentFragmentManager, "tmf_svst")
                }.also { lDlog ->
                    val map = mutableMapOf<String, Any?>("gamePath" to fragment.game.docPath, "matchId" to fragment.currentMatch().matchId, "newStartTime" to newStartTime)
                    fragment.divisionId?.let { MapUtil.putOptional(it, map, "divisionId") }
                    fragment.bracketPlayId?.let { MapUtil.putOptional(it, map, "bracketPlayId") }
                    // This is the only request that passes a failure text as its fourth argument.
                    TournamentApi.sendRequest("tournaments-editMatch", map, null, "Unsuccessful setting of start time.", ErrorMessageHandler(lDlog, 23), ErrorMessageHandler(lDlog, 24))
                }
            }
        }
    }
}

package app.tournament

import android.os.Bundle
import androidx.core.os.bundleOf
import f7.StringFormatter
import app.handlers.DispatchLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.jalrivik.TournamentApi
import app.fenvotro.MapUtils
import app.events.ui.ErrorMessageHandler
import app.model2.ConfirmDialogBuilder

/**
 * Kind 0 handles the change-teams dialog result, 1 compares two player ids, 2 adds the chosen
 * player and any other kind swaps team entries.
 */
class MultiActionLambda(val owner : TeamChangeDialogFragment, val kind : Int)
    : Lambda<Any?>(2), Function2<Any?, Any?, Any?>
{
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(kind)
        {
            0 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                // Nothing happens unless checkResultBundle accepts the bundle for
                // "changeTeamsDialog".
                if (StringFormatter.checkResultBundle(
                                bundle,
                                requestKey,
                                "requestKey",
                                "bundle",
                                "changeTeamsDialog"
                        )
                ) {

                    val removePlayerId = bundle.getString("removePlayer")
                    // A null or blank removePlayer means no removal was asked for, so the host is
                    // only told the dialog closed.
                    if (removePlayerId.isNullOrBlank())
                    {
                        (owner.activity as? HostActivity)?.onDialogClosed(null)
                    }
                    else {
                        // Removal waits for the user to confirm; the player id travels with the
                        // confirm callback.
                        val alert = ConfirmDialogBuilder.newMessageDialog(
                                "Are you sure you want to remove this player from this team? (They will not be removed from the event and can be added to a different team.)",
                                "Yes", onConfirm = CallbackLambda(12, owner, removePlayerId))

                        alert.show(owner.parentFragmentManager, "tes_confirmremoveplyr")
                    }
                }

                return Unit
            }

            1 -> {
                val playerId1 = p1 as String?
                val playerId2 = p2 as String?

                val playerIsSpectator1 = (playerId1 != null) && (playerId1 in owner.game.spectators)
                val playerIsSpectator2 = (playerId2 != null) && (playerId2 in owner.game.spectators)

                // Spectators sort first, then ids without an attendee entry, then the rest by id
                // string, e.g. "a" before "b".
                return if (playerIsSpectator1 && !playerIsSpectator2) -1
                else if (!playerIsSpectator1 && playerIsSpectator2) 1
                else {
                    val player1 = owner.game.findAttendee(playerId1)
                    val player2 = owner.game.findAttendee(playerId2)

                    if (player1 == null && player2 != null) return -1
                    else if (player1 != null && player2 == null) return 1
                    else playerId1!!.compareTo(playerId2!!)
                }
            }
            2 -> {

                val teamDialog = p1 as ChoiceFragment
                val resultPath = p2 as String


                // A result of "na" sends no request.
                if(resultPath != "na")
                {
                    // The message dialog is shown first and is handed to the callbacks, which
                    // report the outcome in it.
                    val msgr = MessageDialogFragment().apply {
                        arguments = bundleOf("BV_OKTXT" to "OK")
                        show(owner.parentFragmentManager, "addtoteamz")
                    }

                    val params : LinkedHashMap<String, Any?> = linkedMapOf(
                            "gamePath" to owner.game.docPath,
                            "teamEntryId" to owner.teamEntry.teamId,
                            "addPlayerPath" to resultPath,
                    )
                    // divisionId is added from matchId only when matchId is non-null.
                    owner.matchId?.let { MapUtils.putIfNotNull(it, params, "divisionId") }
                    TournamentApi.sendRequest("tournaments-addPlayerToTeam", params, errorMessage = "Error while attempting to add to team.",
                            onSuccess = DispatchLambda(msgr, owner, resultPath, 15), onFailure = ErrorMessageHandler(msgr, 16))
                }
                return Unit
            }
            else -> {

                val teamDialog = p1 as ChoiceFragment
                val resultPath = p2 as String


                if(resultPath != "na")
                {
                    val msgr = MessageDialogFragment().apply {
                        arguments = bundleOf("BV_OKTXT" to "OK")
                        show(owner.parentFragmentManager, "swappteamz")
                    }

                    // The chosen swap target must parse as an Int team entry id; otherwise an
                    // error is shown and nothing is sent.
                    val swapId = resultPath.toIntOrNull()
                    if(swapId == null) msgr.showMessage("Invalid swap team entry.")
                    else
                    {
                        val params : LinkedHashMap<String, Any?> = linkedMapOf(
                                "gamePath" to owner.game.docPath,
                                "newTeamEntryId" to owner.teamEntry.teamId,
                                "replaceeTeamEntryId" to swapId,
                                "fullSwap" to true
                        )
                        owner.matchId?.let { MapUtils.putIfNotNull(it, params, "divisionId") }

                        TournamentApi.sendRequest("tournaments-swapTeamEntries", params, errorMessage = "Error while attempting to swap team entry.",
                                onSuccess = ErrorMessageHandler(msgr, 17), onFailure = ErrorMessageHandler(msgr, 18))

                    }
                }
                return Unit
            }
        }
    }
}

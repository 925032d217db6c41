/*
 * Handles the results of the join and payment steps of a JoinGameDialog, with the action code
 * deciding how the single untyped argument is read. Code 0 reads a payment-intent map and either
 * joins directly or prepares the payment sheet and a timed job. Codes 1 and 3 take an optional
 * error message, and code 2 finishes a successful join. Any other code builds the team picker from
 * the dialog's playerTeamIds.
 */
package app.tournament

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.lifecycle.lifecycleScope
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerRepository
import app.dispatch.AnalyticsConfig
import com.kg.torvevik.MainActivity
import tasks.GenerationJob
import kotlin.text.replace as replaceChar
import java.util.Date
import java.util.concurrent.TimeUnit

class PaymentJoinCallback(private val action: Int,
    private val ownerFragment: JoinGameDialog
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (action) {
            // The argument must be a map; a null or any other type throws at the cast.
            0 -> {
                (it as Map<*, *>).let { resultData ->
                    ownerFragment.setJoinProgress(false)
                    // Payment is skipped only for an explicit true; a missing or non-Boolean value
                    // goes down the payment path.
                    if ((resultData["noPaymentIntentNeeded"] as? Boolean) == true) {
                        ownerFragment.joinGame()
                    } else {
                        resultData.apply {
                            val clientSecret = get("clientSecret") as? String
                            val publishableKey = get("publishableKey") as? String
                            val stripeAccountId = get("stripeAccountId") as? String
                            val customer = get("customer") as? String
                            val ephemeralKey = get("ephemeralKey") as? String
                            ownerFragment.run {
                                paymentIntentId = get("paymentIntentId") as? String
                                this.stripeAccountId = stripeAccountId
                                if (game.canSignUpNow()) {
                                    showError("New team sign-ups no longer accepted.")
                                } else {
                                    joinButton.isEnabled = false
                                    // All five values must be present strings. Otherwise an error
                                    // is shown and the join button, already disabled, stays that
                                    // way.
                                    if (clientSecret != null && publishableKey != null && stripeAccountId != null
                                        && customer != null && ephemeralKey != null) {
                                        val mainActivity = activity as? MainActivity
                                        mainActivity?.initPaymentSheet(clientSecret, publishableKey, stripeAccountId, customer, ephemeralKey)
                                        // The timed job is created only once per dialog; later
                                        // results reuse it.
                                        if (paymentJob == null) {
                                            val endDate = game.signUpCloseTime ?: game.endTime
                                            val millisUntilEvent = endDate.time - Date().time
                                            // Counts whole seconds until sign-up closes, or until
                                            // the end time if there is no close time. For example,
                                            // 90 seconds left gives 90, two hours is capped at
                                            // 300, and a past time goes negative and is raised to
                                            // 5.
                                            val eventInSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilEvent).toInt()
                                            // maximum 300s timeout
                                            val intervalSeconds = Math.min(300, eventInSeconds)
                                            // at least 5s
                                            val maxSeconds = Math.max(intervalSeconds, 5)
                                            paymentJob = GenerationJob(lifecycleScope, maxSeconds) {
                                                initiatePaymentSheet()
                                            }.job
                                        }
                                    } else {
                                        showError("Failed to create payment intent. Please try again.")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                ownerFragment.run {
                    setJoinProgress(false)
                    // A null argument falls back to the generic message.
                    showError(it as String? ?: "Could not configure payment intent. Please try again.")
                }
            }
            2 -> {
                (it as Map<*, *>).let {
                    // The map's contents are not read; observers are notified before the dialog is
                    // dismissed.
                    ObserverRegistry.notifyObservers(EventType.GAME_JOINED, null)
                    ownerFragment.run {
                        dismissAfterJoin()
                        // Logged as Joined_Game, and only when analytics is enabled.
                        if (AnalyticsConfig.enabled)
                            AnalyticsConfig.firebaseAnalytics.logEvent(
                                "Joined Game".replaceChar(' ', '_'),
                                null
                            )
                    }
                }
            }
            3 -> {
                ownerFragment.run {
                    setJoinProgress(false)
                    showError(it as String? ?: "Error while attempting to join.")

                }
            }
            else -> {
                (it as List<*>).let {
                    ownerFragment.run {
                        // Kept index-aligned with teamNames: every insertion into one happens at
                        // the same position in the other, so a picker index maps straight to a
                        // team id.
                        val playerTeamIdsArray = ArrayList<Int?>()
                        val teamNames = ArrayList<String>().also { names ->
                            for (teamId in playerTeamIds) {
                                // Teams not found among the game's attendees are skipped. A label
                                // falls back from team name to captain's display name to a
                                // placeholder.
                                game.findAttendeeById(teamId)?.let { playerTeamRoster ->
                                    val captain = PlayerRepository.getPlayer(playerTeamRoster.teamCaptain)
                                    val teamName = playerTeamRoster.teamName ?: captain?.displayName() ?: "*Unknown team*"
                                    names.add(teamName)
                                    playerTeamIdsArray.add(playerTeamRoster.teamId)
                                }
                            }
                            if (playerId != null && (playerId in game.invitees || game.openAccess)
                                && needsTeamSelection()
                            ) {
                                // The null id marks creating a new team.
                                names.add(0, "New team")
                                playerTeamIdsArray.add(0, null)
                            }
                        }
                        if (teamNames.isEmpty()) {
                            if (needsTeamSelection()) {
                                showError("Could not load teams. Please close and try again.")
                            } else {
                                teamSelectContainer.visibility = View.GONE
                            }
                        } else {
                            // Example: with one found team and New team, the entries become No
                            // team selected, New team, and that team, with ids -1, null and its
                            // id; index 0 is then selected.
                            teamNames.add(0, "No team selected")
                            playerTeamIdsArray.add(0, -1)

                            teamOptions = playerTeamIdsArray
                            val teamAdapter = HighlightArrayAdapter(
                                requireContext(),
                                teamNames
                            )
                            (teamSelectLayout.editText as? AutoCompleteTextView)?.setAdapter(teamAdapter)
                            selectTeam(0)
                            teamSelectLayout.requestFocus()
                        }

                        // Progress is cleared on every path through this branch.
                        setJoinProgress(false)
                    }
                }
            }
        }
    }
}

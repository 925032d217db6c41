/*
 * Runs one event-details menu action: invoke matches actionId against fixed numbers and acts on
 * the fragment and its game. A branch shows an info or confirm dialog (confirm handlers are
 * EventChatHandler with a per-action code), pushes a fragment through NavigationActivity, opens a
 * dialog fragment, starts an activity with request code 8, or calls a server function through
 * TournamentApi after showing a dialog for its result. Several actions first check whether the
 * game has started, ended or been canceled, and then either show a message or do nothing.
 */
package app.tournament

import android.content.Intent
import androidx.core.os.bundleOf
import app.jalrivik.TournamentApi
import app.dialogs.MessageDialog
import app.model2.ConfirmDialogBuilder
import app.events.ui.ErrorMessageHandler
import com.kg.torvevik.ui.AddCoOrganizerActivity
import com.kg.torvevik.ui.AddCoachActivity

/**
 * Runs one event-details menu action chosen by actionId; any id without its own branch opens the
 * membership editor. Action 12 opens the options of division [divisionId] (-1234: the main one).
 */
class GameActionLambda(val fragment: EventDetailsFragment, val actionId : Int, val divisionId: Int = -1234) : () -> Unit {

    override fun invoke() {
        // with(actionId) makes this the id for each when condition. The nested with(fragment)
        // rebinds this to the fragment, so fragment members are used unqualified.
        with (actionId) {
            when {
                this == 0 -> {
                    with (fragment) {
                        // Only the confirm button disables the link, through EventChatHandler code
                        // 1.
                        ConfirmDialogBuilder.newMessageDialog(
                                "Are you sure you want to disable this event's share link?\n\n"
                                        + "(You can generate a new one if desired.)",
                                "Yes",
                                onConfirm = EventChatHandler(this, 1))
                                .show(parentFragmentManager, "gd_disableshlink")
                    }
                }
                this == 1 -> with (fragment) {
                    // Passes the same -1234 value that divisionId defaults to; action 2 passes
                    // null instead.
                    showEditEntryFeeDialog(-1234)
                }
                this == 2 -> with (fragment) {
                    showEditEntryFeeDialog(null)
                }
                this == 3 -> with (fragment) {
                    PaymentTrackingFragment().apply {
                        // The payment list is the game's players followed by its sorted attendee
                        // paths. If the activity is not a NavigationActivity, the cast yields null
                        // and nothing is pushed.
                        arguments = bundleOf("BV_GAME" to fragment.game,
                                "BV_PLIST" to PlayerGroup(null, fragment.game.players + fragment.game.sortedAttendeePaths()),
                                "BV_VTITLE" to "Manage Payments")

                    }.run {
                        (fragment.activity as? NavigationActivity)?.pushFragment(this)
                    }
                }
                this == 4 -> with(fragment) {
                    // The dialog is shown before the call so the result and failure handlers can
                    // report into it. Each handler gets its own code, here 2 and 13.
                    val dialog = MessageDialogFragment()
                    dialog.arguments = bundleOf("BV_OKTXT" to "OK")
                    dialog.show(parentFragmentManager, "gd_genorgprofs")
                    TournamentApi.callFunction("organizations-generateParticipantsData",
                            mapOf("gamePath" to game.docPath),
                            listener = ResultCallback(dialog, this, 2),
                            failureListener = ErrorMessageHandler(dialog, 13))
                }
                this == 5 -> with (fragment) {
                    DivisionNameDialog().show(parentFragmentManager, "gd_add_division_name")
                }
                this == 6 -> with (fragment) {
                    val dialog = MessageDialogFragment()
                    dialog.arguments = bundleOf("BV_OKTXT" to "OK")
                    dialog.show(parentFragmentManager, "gd_crtestevt")

                    // Same pattern as action 4, with codes 0 and 11.
                    TournamentApi.callFunction("tournaments-createTestEvent",
                            mapOf("gamePath" to game.docPath),
                            listener = ResultCallback(dialog, this, 0),
                            failureListener = ErrorMessageHandler(dialog, 11))
                }
                this == 7 -> with (fragment) {
                    // When canUseSpot(null) holds, the tournament counts as started and disabling
                    // is refused. Otherwise the user must confirm losing the configuration through
                    // EventChatHandler code 2.
                    if (game.canUseSpot(null)) {
                        MessageDialog.newMessageDialog("Cannot disable. Tournament has already started.",
                                title = "Disable Tournament Mode")
                                .show(parentFragmentManager, "gd_dtnmntmode")
                    }
                    else {
                        ConfirmDialogBuilder.newMessageDialog("Existing tournament configuration will be lost. Continue?",
                                "Yes",
                                onConfirm = EventChatHandler(this, 2))
                                .show(parentFragmentManager, "gd_confirmdisabletnmntmode")
                    }
                }
                this == 8 -> with (fragment) {
                    TournamentSetupFragment().apply {
                        arguments = bundleOf("BV_GAME" to fragment.game)
                    }.run {
                        (fragment.activity as? NavigationActivity)?.pushFragment(this)
                    }
                }
                this == 9 -> with (fragment) {
                    MessageDialog.newMessageDialog("This is a TEST event that was created by copying data from an actual event.",
                            "TEST Event")
                            .show(parentFragmentManager, "gd_test_event_info")
                }
                this == 10 -> with(fragment) {
                    ConnectionSettingsFragment().apply {
                        // Takes what follows the first '/' in the admin path; for example,
                        // "players/abc" gives "abc". With no '/', indexOf returns -1 and the whole
                        // string is used.
                        val opponentId = fragment.game.admin.substring(fragment.game.admin.indexOf('/') + 1)

                        arguments = bundleOf("BV_OPPID" to opponentId,
                                "BV_CLOAD" to true)
                    }.show(parentFragmentManager, "gd_opmbd")
                }
                this == 11 -> with(fragment) {
                    // Before the start, any tracked observer dialog is dismissed and the new
                    // attendee dialog replaces it as eventObserver, so only one stays tracked.
                    // After the start, nothing happens.
                    if (!game.isStartedWithin(0)) {
                        eventObserver?.dismiss()

                        AttendeeFragment().apply {
                            arguments = bundleOf("BV_GAME" to fragment.game)
                            show(fragment.parentFragmentManager, "bring_edit")
                            fragment.eventObserver = this
                        }
                    }
                }
                this == 12 -> with(fragment) {
                    // divisionId comes from the constructor, so each division's menu entry needs
                    // its own instance.
                    showGroupEditMenu(divisionId)
                }
                this == 13 -> with(fragment) {
                    // Confirm dialog and then cancel event.
                    if (game.isStartedWithin(0)) {
                        MessageDialog.newMessageDialog("Event has already started.",
                                "Cancel Event")
                                .show(parentFragmentManager, "gd_cancel_ehas")
                    } else {
                        ConfirmDialogBuilder.newMessageDialog("Are you sure you want to cancel this event?",
                                "Yes",
                                onConfirm = EventChatHandler(this, 0))
                                .show(parentFragmentManager, "gd_cancelevent")
                    }
                }
                this == 14 -> with(fragment) {
                    // Confirm dialog and then un-cancel event.
                    if (game.isStartedWithin(0)) {
                        MessageDialog.newMessageDialog("Event has already started.",
                                "Un-cancel Event")
                                .show(parentFragmentManager, "gd_uncancel_ehas")
                    } else {
                        ConfirmDialogBuilder.newMessageDialog("Are you sure you want to un-cancel this event?",
                                "Yes",
                                onConfirm = EventChatHandler(this, 11))
                                .show(parentFragmentManager, "gd_uncancelevent")
                    }
                }
                this == 15 -> with (fragment) {
                    // The same condition guards action 16. Here a failing event does nothing,
                    // while action 16 shows a message. Both start their activity with request code
                    // 8.
                    if (!game.isEnded() && !game.isPendingAndNotFull() && !game.canceled) {

                        Intent(context, AddCoachActivity::class.java).run {
                            putExtra("BV_GAME", game)
                            startActivityForResult(this, 8)
                        }
                    }
                }
                this == 16 -> with (fragment) {
                    if (!game.isEnded() && !game.isPendingAndNotFull() && !game.canceled) {

                        Intent(context, AddCoOrganizerActivity::class.java).run {
                            putExtra("BV_GAME", game)
                            startActivityForResult(this, 8)
                        }
                    }
                    else {
                        MessageDialog.newMessageDialog("This event is no longer happening.", "Add Co-Organizer/s")
                                .show(parentFragmentManager, "gd_addcoo_ne")
                    }
                }
                else -> with(fragment) {
                    // Needs both the game's organization and a subscription product id; if either
                    // is null, this branch does nothing.
                    val category = game.organization
                    val productId = game.subscriptionProductId

                    if (category != null && productId != null) {
                        SubscriptionFragment().apply {
                            arguments = bundleOf("BV_ORGP" to category, "BV_PRODID" to productId, "BV_OPP" to null)
                            show(fragment.parentFragmentManager, "gd_membershp_edit_dlog")
                        }
                    }
                }
            }
        }
    }
}

/*
 * Routes a tapped event details menu entry to an action chosen by kind. The actions are leaving
 * the game, leaving the waitlist, editing, declining an invite, inviting, sharing, randomizing
 * teams, adding to the calendar, duplicating, and setting up recurring events. Most entries pass
 * the fragment's game under BV_GAME to a dialog, a pushed fragment or an activity. Edit, invite
 * and duplicate start activities for a result with request codes 7, 8 and 11. Every branch returns
 * true, so the click counts as handled even when a guard skips the action.
 */
package app.tournament

import android.content.Intent
import android.provider.CalendarContract
import android.view.MenuItem
import android.widget.Switch
import androidx.core.os.bundleOf
import app.dialogs.MessageDialog
import app.model2.ConfirmDialogBuilder
import app.util2.ListUtils2
import com.kg.torvevik.MainActivity
import com.kg.torvevik.ui.DuplicateGameActivity
import com.kg.torvevik.ui.EditGameActivity
import com.kg.torvevik.ui.GameInviteActivity

// Handles the event details menu entries; kind selects the entry.
class GameMenuItemClickListener(val fragment: EventDetailsFragment, val kind: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (kind) {
            0 -> {
                // The leave dialog is offered only while isStartedWithin(0) is false.
                if (!fragment.game.isStartedWithin(0)) {
                    LeaveGameDialogFragment().also { f ->
                        f.arguments = bundleOf("BV_GAME" to fragment.game)
                        // For a canceled game the dialog leaves by itself. Before its binding
                        // exists, it only sets autoLeave. Otherwise it turns the header switch off
                        // and calls leaveGame at once.
                        if (fragment.game.canceled) {
                            if (f.binding == null) {
                                f.autoLeave = true
                            } else {
                                (f.binding!!.headerView as Switch).setChecked(false)
                                f.leaveGame()
                            }
                        }
                    }.show(fragment.parentFragmentManager, "game_leave")
                }
                return true
            }
            1 -> {
                val s = "Yes"
                // Confirming goes to EventChatHandler kind 3.
                ConfirmDialogBuilder.newMessageDialog("Are you sure you want to leave the waitlist? You will lose your spot in line.", s, null, null, EventChatHandler(fragment, 3))
                        .show(fragment.parentFragmentManager, "gd_leavewtlst")
                return true
            }
            2 -> {
                // Editing opens only when isPendingAndNotFull is false, and the result comes back
                // under request code 7.
                if (!fragment.game.isPendingAndNotFull()) Intent(fragment.context, EditGameActivity::class.java).let { editIntent ->
                    editIntent.putExtra("BV_GAME", fragment.game)
                    fragment.startActivityForResult(editIntent, 7)
                }
                return true
            }
            3 -> {
                DeclineInviteFragment().also { f ->
                    f.arguments = bundleOf("BV_GAME" to fragment.game)
                    // As with leaving, a canceled game is declined without user input.
                    // invitePending is set before the binding exists; otherwise submitDecline runs
                    // at once.
                    if (fragment.game.canceled) {
                        if (f.binding == null) {
                            f.invitePending = true
                        } else {
                            f.submitDecline()
                        }
                    }
                }.show(fragment.parentFragmentManager, "game_decline_invite")
                return true
            }
            4 -> {
                // Inviting needs all three: not started, not pending-and-not-full, and not
                // canceled.
                if (!fragment.game.isStartedWithin(0) && (!fragment.game.isPendingAndNotFull()) && (!fragment.game.canceled)) Intent(fragment.context, GameInviteActivity::class.java).let { inviteIntent ->
                    inviteIntent.putExtra("BV_GAME", fragment.game)
                    // BV_AINVITES lists the invitees followed by the attendee paths, so invitees
                    // [a] and attendees [b, c] give [a, b, c].
                    inviteIntent.putExtra("BV_AINVITES", ListUtils2.toArrayList(fragment.game.invitees).apply { addAll(fragment.game.attendeePaths) }.toTypedArray())
                    // Declinees and the fragment's invitedPlayers are sent as separate arrays.
                    inviteIntent.putExtra("BV_PDECLINES", fragment.game.declinees.toTypedArray())
                    inviteIntent.putExtra("BV_APHINVITES", fragment.invitedPlayers.toTypedArray())
                    fragment.startActivityForResult(inviteIntent, 8)
                }
                return true
            }
            5 -> {
                fragment.onShareLink()
                return true
            }
            6 -> {
                // The randomizer is pushed only when the host activity is a MainActivity;
                // otherwise the fragment is built but never shown.
                TeamRandomizerFragment().also { f ->
                    f.arguments = bundleOf("BV_GAME" to fragment.game)
                    (fragment.activity as? MainActivity)?.pushFragment(f)
                }
                return true
            }
            7 -> {
                // Builds a calendar insert intent with the game's begin and end times, its title,
                // and busy availability.
                Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI).putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, fragment.game.startTime.time)
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, fragment.game.endTime.time)
                        .putExtra(CalendarContract.Events.TITLE, fragment.game.title)
                        .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY).also {
                            // Description and location are added only when present, so a game
                            // without them still opens the calendar with the remaining fields.
                            fragment.game.detailsText?.let { descr -> it.putExtra(CalendarContract.Events.DESCRIPTION, descr) }
                            fragment.game.location?.label?.let { loc -> it.putExtra(CalendarContract.Events.EVENT_LOCATION, loc) }
                        }.let { fragment.startActivity(it) }
                return true
            }
            8 -> {
                // A game for which hasDivision(null, false) holds gets a message instead; all
                // others open DuplicateGameActivity under request code 11.
                if (fragment.game.hasDivision(null, false)) {
                    MessageDialog.newMessageDialog("Duplicating tournaments is not currently supported.", "Unavailable").show(fragment.parentFragmentManager, "gd_recur_event_tnmt")
                } else {
                    Intent(fragment.context, DuplicateGameActivity::class.java).let { dupIntent ->
                        dupIntent.putExtra("BV_GAME", fragment.game)
                        fragment.startActivityForResult(dupIntent, 11)
                    }
                }
                return true
            }
            else -> {
                // This branch takes every kind not matched above, including values above 8 and
                // negative values, and applies the same division check. Its message reuses the
                // gd_recur_event_tnmt tag.
                if (fragment.game.hasDivision(null, false)) {
                    MessageDialog.newMessageDialog("Recurring events for tournaments is not currently supported.", "Unavailable")
                            .show(fragment.parentFragmentManager, "gd_recur_event_tnmt")
                } else {
                    // Unlike kind 6, which needs a MainActivity, this fragment is pushed only when
                    // the activity is a NavigationActivity.
                    RecurringEventFragment().also { f ->
                        f.arguments = bundleOf("BV_GAME" to fragment.game)
                        (fragment.activity as? NavigationActivity)?.pushFragment(f)
                    }
                }
                return true
            }
        }
    }
}

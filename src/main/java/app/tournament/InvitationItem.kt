/*
 * Builds the date label for an invitation's event, then fetches the document at the invitation's
 * gamePath, or at the event's admin path when that is null, and passes the result to
 * CompleteHandler kind 12.
 */
package app.tournament

import android.text.SpannableString
import app.firebase.FirestoreProvider
import app.listeners.CompleteHandler
import app.model2.Event
import app.model2.PlayerProfile
import app.model2.TeamEntryDeal
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

internal class InvitationItem(val invitation: TeamEntryDeal, gdListener: GameListFragment) :
    GameLoadTask(invitation.game, gdListener) {
    var playerList: PlayerProfile? = null
    var timeLabel: SpannableString = SpannableString("loading...")
    var dateLabel: String? = ""

    override fun reload() {
        // game must be a non-null Event, otherwise this throws.
        val event = game as Event?
        val now = Calendar.getInstance()
        now.time = Date()
        val startTime = event!!.startTime
        val cal = Calendar.getInstance()
        cal.time = startTime
        // The start date's fields are read in the event's own time zone when it has one.
        if(event.timeZone != null) {
            cal.timeZone = event.timeZone
        }

        // If it's the same day then tell them we're playing today.
        if (cal[Calendar.YEAR] == now[Calendar.YEAR] &&
            cal[Calendar.MONTH] == now[Calendar.MONTH] &&
            cal[Calendar.DAY_OF_MONTH] == now[Calendar.DAY_OF_MONTH]
        ) {
            dateLabel = "Today"
        } else {                        // Otherwise find out if it's less than a week away or further off.
            // From here now is a week ahead: a start before that and on a different weekday gets
            // weekday and time, e.g. Wed 3:00 PM when today is Monday; a start on today's weekday
            // or further out gets the short date.
            now.add(Calendar.DAY_OF_MONTH, 7)
            if (now > cal && now[Calendar.DAY_OF_WEEK] != cal[Calendar.DAY_OF_WEEK]) {
                dateLabel = event.formatTime("E h:mm a").format(startTime)
            } else {
                val df = DateFormat.getDateInstance(DateFormat.SHORT)
                if(event.timeZone != null) {
                    df.timeZone = event.timeZone
                }
                dateLabel = df.format(startTime)
            }
        }
        val doc = invitation.gamePath ?: event.admin
        FirestoreProvider.getFirestore().b(doc!!)
            .e()
            .addOnCompleteListener(CompleteHandler(this, 12))
    }
}

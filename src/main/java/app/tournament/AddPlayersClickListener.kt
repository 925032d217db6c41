/*
 * Handles a click on the given button for a TeamRandomizerFragment. Option 0 copies every
 * organizer into the owner's players list, and any other option copies every spectator. Each
 * copied profile also gets a player view and is recorded in addedViews. The button then removes
 * itself from verticalLayout, so it cannot be clicked a second time.
 */
package app.tournament

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.model2.PlayerProfile
import com.kg.torvevik.AttendeePlayerView

class AddPlayersClickListener internal constructor(
    private val owner: TeamRandomizerFragment,
    private val button: AppCompatButton,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (option) {
            0 -> for (player in owner.organizers as ArrayList<PlayerProfile?>) {
                owner.players.add(player)
                val attendeePlayerView: AttendeePlayerView? =
                    owner.createPlayerView(player, true)
                // Each view is inserted at scrollMarker instead of being appended. Bumping the
                // marker after every insert keeps the new views in list order, ahead of whatever
                // already follows that position.
                owner.verticalLayout.addView(attendeePlayerView, owner.scrollMarker)
                owner.addedViews.add(attendeePlayerView)
                owner.scrollMarker++
            }

            else -> for (spectator in owner.spectators as ArrayList<PlayerProfile?>) {
                owner.players.add(spectator)
                val attendeePlayerView: AttendeePlayerView? =
                    owner.createPlayerView(spectator, true)
                owner.verticalLayout.addView(attendeePlayerView, owner.scrollMarker)
                owner.addedViews.add(attendeePlayerView)
                owner.scrollMarker++
            }
        }
        owner.verticalLayout.removeView(button)
    }
}

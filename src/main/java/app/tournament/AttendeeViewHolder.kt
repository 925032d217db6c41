package app.tournament

import app.jalrivik.ListItemHolder
import com.kg.torvevik.AttendeePlayerView

/** A roster row: one attendee's player view; a recycled row starts again from the view's reset look. */
class AttendeeViewHolder(val fragment: GameAttendeesFragment, val playerView: AttendeePlayerView) :
    ListItemHolder(playerView) {
    override fun reset() {
        playerView.reset()
    }
}
